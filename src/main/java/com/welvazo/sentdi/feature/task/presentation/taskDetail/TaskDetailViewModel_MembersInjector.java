/*
 * Fills the taskRepository and prefsHelperModule fields of an existing TaskDetailViewModel from
 * two Dagger Providers. injectMembers pulls one value from each provider on every call and hands
 * it to a static setter, so the repository is assigned before the prefs helper. The static setters
 * can also be called directly with values already at hand.
 */
package com.welvazo.sentdi.feature.task.presentation.taskDetail;

import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailViewModel_MembersInjector
    implements MembersInjector<TaskDetailViewModel> {
  /**
   * Queried on each injectMembers call; whether it returns a fresh or a shared repository depends
   * on the provider's own binding.
   */
  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  public TaskDetailViewModel_MembersInjector(
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
  }

  public static MembersInjector<TaskDetailViewModel> create(
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    return new TaskDetailViewModel_MembersInjector(taskRepositoryProvider, prefsHelperModuleProvider);
  }

  @Override
  public void injectMembers(TaskDetailViewModel instance) {
    // Each get() runs here, at injection time, not when the injector is built; if the first get()
    // throws, this call sets neither field.
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
  }

  public static void injectTaskRepository(TaskDetailViewModel instance,
      TaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectPrefsHelperModule(TaskDetailViewModel instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }
}
