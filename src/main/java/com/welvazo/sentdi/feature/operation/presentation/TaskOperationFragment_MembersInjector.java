/*
 * Injects the prefs helper and an ImageTaskDao into a TaskOperationFragment. The two Providers are
 * passed to the constructor or to create. injectMembers resolves each one and writes the result
 * through a public static setter, and these setters also serve code that already holds the values.
 */
package com.welvazo.sentdi.feature.operation.presentation;

import com.welvazo.sentdi.base.dao.ImageTaskDao;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskOperationFragment_MembersInjector implements MembersInjector<TaskOperationFragment> {
  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  private final Provider<ImageTaskDao> imageTaskDaoProvider;

  public TaskOperationFragment_MembersInjector(Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<ImageTaskDao> imageTaskDaoProvider) {
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
    this.imageTaskDaoProvider = imageTaskDaoProvider;
  }

  public static MembersInjector<TaskOperationFragment> create(
      Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<ImageTaskDao> imageTaskDaoProvider) {
    return new TaskOperationFragment_MembersInjector(prefsHelperModuleProvider, imageTaskDaoProvider);
  }

  /**
   * Must run before the fragment reads prefsHelperModule or imageTaskDao, because those fields are
   * only set here.
   */
  @Override
  public void injectMembers(TaskOperationFragment instance) {
    // The prefs helper is assigned first. If the DAO provider then throws, the fragment ends up
    // with the helper but no DAO.
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
    injectImageTaskDao(instance, imageTaskDaoProvider.get());
  }

  public static void injectPrefsHelperModule(TaskOperationFragment instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }

  /**
   * Direct field write. Whatever is passed, null included, replaces the current value.
   */
  public static void injectImageTaskDao(TaskOperationFragment instance,
      ImageTaskDao imageTaskDao) {
    instance.imageTaskDao = imageTaskDao;
  }
}
