/*
 * Prepares a MultiDropTaskListViewModel by giving it a task repository, two DAOs and the prefs
 * helper. The four Providers are kept in final fields. injectMembers calls get() on each one and
 * hands the result to a public static setter that writes the view model's field. The view model
 * keeps both a MultiDropDao and a MultiDropCompleteDao, in the separate fields dao and
 * daoComplete.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskList;

import com.welvazo.sentdi.base.dao.MultiDropCompleteDao;
import com.welvazo.sentdi.base.dao.MultiDropDao;
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiDropTaskListViewModel_MembersInjector implements MembersInjector<MultiDropTaskListViewModel> {
  private final Provider<MultiTaskRepository> taskRepositoryProvider;

  private final Provider<MultiDropDao> daoProvider;

  /**
   * Kept apart from daoProvider because it supplies a different DAO type. Mixing the two up in the
   * constructor fails to compile, since the Provider type parameters differ.
   */
  private final Provider<MultiDropCompleteDao> daoCompleteProvider;

  private final Provider<PrefsHelperModule> prefsHelperProvider;

  public MultiDropTaskListViewModel_MembersInjector(
      Provider<MultiTaskRepository> taskRepositoryProvider, Provider<MultiDropDao> daoProvider,
      Provider<MultiDropCompleteDao> daoCompleteProvider,
      Provider<PrefsHelperModule> prefsHelperProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.daoProvider = daoProvider;
    this.daoCompleteProvider = daoCompleteProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<MultiDropTaskListViewModel> create(
      Provider<MultiTaskRepository> taskRepositoryProvider, Provider<MultiDropDao> daoProvider,
      Provider<MultiDropCompleteDao> daoCompleteProvider,
      Provider<PrefsHelperModule> prefsHelperProvider) {
    return new MultiDropTaskListViewModel_MembersInjector(taskRepositoryProvider, daoProvider, daoCompleteProvider, prefsHelperProvider);
  }

  @Override
  public void injectMembers(MultiDropTaskListViewModel instance) {
    // Four lookups in a fixed order. An exception from a later provider leaves the fields before
    // it already assigned.
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectDao(instance, daoProvider.get());
    injectDaoComplete(instance, daoCompleteProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  public static void injectTaskRepository(MultiDropTaskListViewModel instance,
      MultiTaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectDao(MultiDropTaskListViewModel instance, MultiDropDao dao) {
    instance.dao = dao;
  }

  /**
   * Fills daoComplete, which is separate from the dao field that injectDao sets, so both DAOs are
   * available side by side.
   */
  public static void injectDaoComplete(MultiDropTaskListViewModel instance,
      MultiDropCompleteDao daoComplete) {
    instance.daoComplete = daoComplete;
  }

  public static void injectPrefsHelper(MultiDropTaskListViewModel instance,
      PrefsHelperModule prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
