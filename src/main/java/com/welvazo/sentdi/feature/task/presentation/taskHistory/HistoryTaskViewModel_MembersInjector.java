/*
 * Sets fields on a HistoryTaskViewModel that already exists, taking each value from a Dagger
 * Provider when injectMembers runs. create and the constructor only store the providers, so
 * nothing is resolved until injection. The two static setters write one field each and can be used
 * without an injector instance.
 */
package com.welvazo.sentdi.feature.task.presentation.taskHistory;

import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a HistoryTaskViewModel: its task repository, then its prefs helper.
 */
public final class HistoryTaskViewModel_MembersInjector
    implements MembersInjector<HistoryTaskViewModel> {
  /**
   * Its get() is called once per injectMembers call, so injecting the same view model again
   * queries it again.
   */
  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperProvider;

  public HistoryTaskViewModel_MembersInjector(
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<HistoryTaskViewModel> create(
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperProvider) {
    return new HistoryTaskViewModel_MembersInjector(taskRepositoryProvider, prefsHelperProvider);
  }

  @Override
  public void injectMembers(HistoryTaskViewModel instance) {
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  public static void injectTaskRepository(HistoryTaskViewModel instance,
      TaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }

  /**
   * Writes the field directly, so the field cannot be private to the view model; a null argument
   * is stored as is, with no check.
   */
  public static void injectPrefsHelper(HistoryTaskViewModel instance,
      PrefsHelperModule prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
