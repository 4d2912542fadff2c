/*
 * Supplies a TaskOperationViewModel with four dependencies: an OperationRepository, a
 * TaskRepository, the prefs helper and an AutoReceiveRepository. The four Providers are fixed at
 * construction, and injectMembers resolves each one in declaration order, passing the result to a
 * matching public static setter. Because these setters are static and public, a caller holding
 * concrete instances can assign any single field without building the injector.
 */
package com.welvazo.sentdi.feature.operation.presentation;

import com.welvazo.sentdi.feature.operation.data.service.repository.OperationRepository;
import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository;
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers call can receive new instances,
 * depending on how each provider is scoped.
 */
public final class TaskOperationViewModel_MembersInjector implements MembersInjector<TaskOperationViewModel> {
  private final Provider<OperationRepository> operationRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  private final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider;

  /**
   * The parameter order here must match the order used by create and by whoever builds the
   * injector. Two arguments of the same Provider type would be silently swapped, but these four
   * types all differ.
   */
  public TaskOperationViewModel_MembersInjector(
      Provider<OperationRepository> operationRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<AutoReceiveRepository> autoReceiveRepositoryProvider) {
    this.operationRepositoryProvider = operationRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
    this.autoReceiveRepositoryProvider = autoReceiveRepositoryProvider;
  }

  public static MembersInjector<TaskOperationViewModel> create(
      Provider<OperationRepository> operationRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<AutoReceiveRepository> autoReceiveRepositoryProvider) {
    return new TaskOperationViewModel_MembersInjector(operationRepositoryProvider, taskRepositoryProvider, prefsHelperModuleProvider, autoReceiveRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskOperationViewModel instance) {
    // Assigns in a fixed order: operation repository, task repository, prefs helper, auto-receive
    // repository. A failing get() leaves the fields before it set and the ones after it unchanged.
    injectOperationRepository(instance, operationRepositoryProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
    injectAutoReceiveRepository(instance, autoReceiveRepositoryProvider.get());
  }

  /**
   * Stores the operation repository. It comes from a different package and type than the task
   * repository set next, so the two fields cannot be confused.
   */
  public static void injectOperationRepository(TaskOperationViewModel instance,
      OperationRepository operationRepository) {
    instance.operationRepository = operationRepository;
  }

  public static void injectTaskRepository(TaskOperationViewModel instance,
      TaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectPrefsHelperModule(TaskOperationViewModel instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }

  /**
   * The last field set. It is assigned only after the other three providers have returned without
   * throwing.
   */
  public static void injectAutoReceiveRepository(TaskOperationViewModel instance,
      AutoReceiveRepository autoReceiveRepository) {
    instance.autoReceiveRepository = autoReceiveRepository;
  }
}
