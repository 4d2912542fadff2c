package com.welvazo.sentdi.feature.task.presentation.taskHistory;

import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a HistoryTaskViewModel. Its TaskRepository field is named dataBehaviorRepository, so
 * renaming that field also means renaming the provider and the setter here.
 */
public final class HistoryTaskViewModel_MembersInjector
    implements MembersInjector<HistoryTaskViewModel> {
  private final Provider<TaskRepository> dataBehaviorRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperProvider;

  public HistoryTaskViewModel_MembersInjector(
      Provider<TaskRepository> dataBehaviorRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperProvider) {
    this.dataBehaviorRepositoryProvider = dataBehaviorRepositoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<HistoryTaskViewModel> create(
      Provider<TaskRepository> dataBehaviorRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperProvider) {
    return new HistoryTaskViewModel_MembersInjector(dataBehaviorRepositoryProvider, prefsHelperProvider);
  }

  @Override
  public void injectMembers(HistoryTaskViewModel instance) {
    // If a provider's get() throws, the fields after it stay unset on the instance. Neither setter
    // reads the other field.
    injectDataBehaviorRepository(instance, dataBehaviorRepositoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  public static void injectDataBehaviorRepository(HistoryTaskViewModel instance,
      TaskRepository dataBehaviorRepository) {
    instance.dataBehaviorRepository = dataBehaviorRepository;
  }

  public static void injectPrefsHelper(HistoryTaskViewModel instance,
      PrefsHelperModule prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
