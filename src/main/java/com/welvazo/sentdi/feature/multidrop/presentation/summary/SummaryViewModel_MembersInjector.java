/*
 * Fills a SummaryViewModel's multiTaskRepository and prefsHelperModule fields from two Providers
 * given at creation. injectMembers asks each provider for a value on every call and forwards it to
 * a static setter, and the setters write the fields directly, overwriting whatever was there.
 * Calling a setter on its own sets one field to a chosen value with no provider involved.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.summary;

import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryViewModel_MembersInjector implements MembersInjector<SummaryViewModel> {
  private final Provider<MultiTaskRepository> multiTaskRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  public SummaryViewModel_MembersInjector(Provider<MultiTaskRepository> multiTaskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    this.multiTaskRepositoryProvider = multiTaskRepositoryProvider;
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
  }

  public static MembersInjector<SummaryViewModel> create(
      Provider<MultiTaskRepository> multiTaskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    return new SummaryViewModel_MembersInjector(multiTaskRepositoryProvider, prefsHelperModuleProvider);
  }

  @Override
  public void injectMembers(SummaryViewModel instance) {
    // The repository is fetched and set before the prefs helper is fetched, so if its provider
    // throws, prefsHelperModule keeps its old value.
    injectMultiTaskRepository(instance, multiTaskRepositoryProvider.get());
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
  }

  public static void injectMultiTaskRepository(SummaryViewModel instance,
      MultiTaskRepository multiTaskRepository) {
    instance.multiTaskRepository = multiTaskRepository;
  }

  public static void injectPrefsHelperModule(SummaryViewModel instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }
}
