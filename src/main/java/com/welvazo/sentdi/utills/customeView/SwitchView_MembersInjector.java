/*
 * Fills the prefsHelperModule and autoReceiveRepository fields of an existing SwitchView, drawing
 * one value from each provider whenever injectMembers runs. Until then, both fields keep whatever
 * value the view was built with. create() pairs the two providers, and the static inject methods
 * assign a single field from a value already in hand, with no provider involved.
 */
package com.welvazo.sentdi.utills.customeView;

import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchView_MembersInjector implements MembersInjector<SwitchView> {
  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  private final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider;

  public SwitchView_MembersInjector(Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<AutoReceiveRepository> autoReceiveRepositoryProvider) {
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
    this.autoReceiveRepositoryProvider = autoReceiveRepositoryProvider;
  }

  public static MembersInjector<SwitchView> create(
      Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<AutoReceiveRepository> autoReceiveRepositoryProvider) {
    return new SwitchView_MembersInjector(prefsHelperModuleProvider, autoReceiveRepositoryProvider);
  }

  @Override
  public void injectMembers(SwitchView instance) {
    // The two fields are set in this order. Both providers are consulted on each call, so a
    // repeated injection may swap in different instances.
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
    injectAutoReceiveRepository(instance, autoReceiveRepositoryProvider.get());
  }

  public static void injectPrefsHelperModule(SwitchView instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }

  public static void injectAutoReceiveRepository(SwitchView instance,
      AutoReceiveRepository autoReceiveRepository) {
    // Assigns the field directly with no null check, so a null repository is stored as given.
    instance.autoReceiveRepository = autoReceiveRepository;
  }
}
