/*
 * Fills three fields of a receive arrive view model: an operation repository, a task repository
 * and a prefs helper module. Each one comes from its own provider, stored at construction. On
 * every call, injectMembers asks the three providers in turn and passes each value to its matching
 * static setter. Each setter can also be used alone to assign a single field from a value already
 * held.
 */
package com.welvazo.sentdi.feature.operation.presentation.receive;

import com.welvazo.sentdi.feature.operation.data.service.repository.OperationRepository;
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveArriveViewModel_MembersInjector implements MembersInjector<ReceiveArriveViewModel> {
  private final Provider<OperationRepository> operationRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  public ReceiveArriveViewModel_MembersInjector(
      Provider<OperationRepository> operationRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    this.operationRepositoryProvider = operationRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
  }

  public static MembersInjector<ReceiveArriveViewModel> create(
      Provider<OperationRepository> operationRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    return new ReceiveArriveViewModel_MembersInjector(operationRepositoryProvider, taskRepositoryProvider, prefsHelperModuleProvider);
  }

  @Override
  public void injectMembers(ReceiveArriveViewModel instance) {
    // Fields are set in this fixed order. If a later provider throws, the earlier fields are
    // already assigned and the remaining fields keep their previous values.
    injectOperationRepository(instance, operationRepositoryProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
  }

  public static void injectOperationRepository(ReceiveArriveViewModel instance,
      OperationRepository operationRepository) {
    // These are plain field writes with no null check. The target fields must not be private, and
    // a null from a provider is stored as it is.
    instance.operationRepository = operationRepository;
  }

  public static void injectTaskRepository(ReceiveArriveViewModel instance,
      TaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectPrefsHelperModule(ReceiveArriveViewModel instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }
}
