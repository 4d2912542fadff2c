/*
 * Injects a settings fragment with a prefs helper module and an image task DAO. Two providers are
 * kept from construction. injectMembers reads each provider once per call, prefs helper first, and
 * hands each value to its static setter.
 */
package com.welvazo.sentdi.feature.setting.presentation;

import com.welvazo.sentdi.base.dao.ImageTaskDao;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  private final Provider<ImageTaskDao> imageTaskDaoProvider;

  public SettingFragment_MembersInjector(Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<ImageTaskDao> imageTaskDaoProvider) {
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
    this.imageTaskDaoProvider = imageTaskDaoProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<ImageTaskDao> imageTaskDaoProvider) {
    return new SettingFragment_MembersInjector(prefsHelperModuleProvider, imageTaskDaoProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // If the prefs provider throws, the DAO provider is never asked and the DAO field keeps
    // whatever it held before.
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
    injectImageTaskDao(instance, imageTaskDaoProvider.get());
  }

  public static void injectPrefsHelperModule(SettingFragment instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }

  public static void injectImageTaskDao(SettingFragment instance, ImageTaskDao imageTaskDao) {
    // A one-line setter that can be used without the injector when a DAO is already available. It
    // stores null unchanged.
    instance.imageTaskDao = imageTaskDao;
  }
}
