/*
 * Gives a settings view model its prefs helper module and its SetOnLineRepository. The injector
 * holds one provider for each dependency from construction. On each injectMembers call it gets a
 * value from both providers and writes them through the two static setters, which assign the
 * fields directly.
 */
package com.welvazo.sentdi.feature.setting.presentation;

import com.welvazo.sentdi.feature.setting.data.service.repository.SetOnLineRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingViewModel_MembersInjector implements MembersInjector<SettingViewModel> {
  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  private final Provider<SetOnLineRepository> setOnLineRepositoryProvider;

  public SettingViewModel_MembersInjector(Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<SetOnLineRepository> setOnLineRepositoryProvider) {
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
    this.setOnLineRepositoryProvider = setOnLineRepositoryProvider;
  }

  public static MembersInjector<SettingViewModel> create(
      Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<SetOnLineRepository> setOnLineRepositoryProvider) {
    return new SettingViewModel_MembersInjector(prefsHelperModuleProvider, setOnLineRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingViewModel instance) {
    // Order matters only on failure: an exception from the prefs provider stops injection before
    // the repository field is touched.
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
    injectSetOnLineRepository(instance, setOnLineRepositoryProvider.get());
  }

  public static void injectPrefsHelperModule(SettingViewModel instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }

  public static void injectSetOnLineRepository(SettingViewModel instance,
      SetOnLineRepository setOnLineRepository) {
    // The field is written from this class, so it must stay visible within the package. A null
    // value is stored without a check.
    instance.setOnLineRepository = setOnLineRepository;
  }
}
