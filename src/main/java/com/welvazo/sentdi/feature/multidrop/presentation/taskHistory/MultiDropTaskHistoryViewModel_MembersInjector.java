/*
 * Injects three dependencies into a MultiDropTaskHistoryViewModel: a task repository, a
 * MultiDropCompleteDao and the prefs helper. The constructor or create captures three Providers.
 * Each injectMembers call then draws one value from each provider in turn and writes it to the
 * matching field through a public static inject method. Nothing is cached in this class, so any
 * sharing of instances depends on the providers.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskHistory;

import com.welvazo.sentdi.base.dao.MultiDropCompleteDao;
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiDropTaskHistoryViewModel_MembersInjector implements MembersInjector<MultiDropTaskHistoryViewModel> {
  private final Provider<MultiTaskRepository> taskRepositoryProvider;

  private final Provider<MultiDropCompleteDao> daoProvider;

  private final Provider<PrefsHelperModule> prefsHelperProvider;

  public MultiDropTaskHistoryViewModel_MembersInjector(
      Provider<MultiTaskRepository> taskRepositoryProvider, Provider<MultiDropCompleteDao> daoProvider,
      Provider<PrefsHelperModule> prefsHelperProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.daoProvider = daoProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  /**
   * Only wraps the constructor, with the same three providers in the same order.
   */
  public static MembersInjector<MultiDropTaskHistoryViewModel> create(
      Provider<MultiTaskRepository> taskRepositoryProvider,
      Provider<MultiDropCompleteDao> daoProvider, Provider<PrefsHelperModule> prefsHelperProvider) {
    return new MultiDropTaskHistoryViewModel_MembersInjector(taskRepositoryProvider, daoProvider, prefsHelperProvider);
  }

  @Override
  public void injectMembers(MultiDropTaskHistoryViewModel instance) {
    // Injects in a fixed order: repository, then dao, then prefs helper. A provider that throws
    // leaves the earlier fields set and the later ones unchanged.
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectDao(instance, daoProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  public static void injectTaskRepository(MultiDropTaskHistoryViewModel instance,
      MultiTaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }

  /**
   * The view model gets only the completed-drop DAO from this injector, stored in its field dao.
   */
  public static void injectDao(MultiDropTaskHistoryViewModel instance, MultiDropCompleteDao dao) {
    instance.dao = dao;
  }

  public static void injectPrefsHelper(MultiDropTaskHistoryViewModel instance,
      PrefsHelperModule prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
