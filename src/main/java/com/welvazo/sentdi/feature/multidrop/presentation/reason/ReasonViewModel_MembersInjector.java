/*
 * Supplies a ReasonViewModel with its MultiTaskRepository and PrefsHelperModule after
 * construction. Both Providers are kept for the injector's lifetime; injectMembers reads each one
 * and passes the result to a static setter that writes the matching field directly. The static
 * setters can also be called on their own to put a chosen value into one field without any
 * provider.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.reason;

import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReasonViewModel_MembersInjector implements MembersInjector<ReasonViewModel> {
  private final Provider<MultiTaskRepository> multiTaskRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  public ReasonViewModel_MembersInjector(
      Provider<MultiTaskRepository> multiTaskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    this.multiTaskRepositoryProvider = multiTaskRepositoryProvider;
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
  }

  public static MembersInjector<ReasonViewModel> create(
      Provider<MultiTaskRepository> multiTaskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    return new ReasonViewModel_MembersInjector(multiTaskRepositoryProvider, prefsHelperModuleProvider);
  }

  @Override
  public void injectMembers(ReasonViewModel instance) {
    // Repository first, then prefs helper; if the first provider throws, the second field is left
    // untouched.
    injectMultiTaskRepository(instance, multiTaskRepositoryProvider.get());
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
  }

  public static void injectMultiTaskRepository(ReasonViewModel instance,
      MultiTaskRepository multiTaskRepository) {
    instance.multiTaskRepository = multiTaskRepository;
  }

  public static void injectPrefsHelperModule(ReasonViewModel instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }
}
