/*
 * Populates three fields of an existing TaskListViewModel: the task repository, the auto-receive
 * repository and the prefs helper. The constructor and create only keep the three Dagger
 * Providers. injectMembers later calls get() on each, in that fixed order, and passes every result
 * to a matching static setter that assigns one field. Callers that already hold the values can
 * call the static setters directly and skip the providers.
 */
package com.welvazo.sentdi.feature.task.presentation.taskList;

import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository;
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListViewModel_MembersInjector
    implements MembersInjector<TaskListViewModel> {
  private final Provider<TaskRepository> taskRepositoryProvider;

  /**
   * Resolved second in injectMembers, after the task repository and before the prefs helper.
   */
  private final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperProvider;

  public TaskListViewModel_MembersInjector(
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<AutoReceiveRepository> autoReceiveRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.autoReceiveRepositoryProvider = autoReceiveRepositoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  /**
   * Same as calling the constructor; the providers are stored, not invoked.
   */
  public static MembersInjector<TaskListViewModel> create(
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<AutoReceiveRepository> autoReceiveRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperProvider) {
    return new TaskListViewModel_MembersInjector(taskRepositoryProvider, autoReceiveRepositoryProvider, prefsHelperProvider);
  }

  @Override
  public void injectMembers(TaskListViewModel instance) {
    // Order matters for failures: if a get() throws, fields later in this sequence keep their old
    // values while earlier ones are already set. For example, a throw from the auto-receive
    // provider leaves taskRepository assigned but autoReceiveRepository and prefsHelper untouched.
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectAutoReceiveRepository(instance, autoReceiveRepositoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  public static void injectTaskRepository(TaskListViewModel instance,
      TaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectAutoReceiveRepository(TaskListViewModel instance,
      AutoReceiveRepository autoReceiveRepository) {
    instance.autoReceiveRepository = autoReceiveRepository;
  }

  public static void injectPrefsHelper(TaskListViewModel instance, PrefsHelperModule prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
