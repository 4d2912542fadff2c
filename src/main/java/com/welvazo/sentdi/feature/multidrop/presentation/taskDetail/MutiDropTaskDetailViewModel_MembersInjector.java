/*
 * Fills the multiTaskRepository and prefsHelperModule fields of a MutiDropTaskDetailViewModel from
 * two Providers stored when the injector is built. injectMembers takes one value from each
 * provider and passes it to a public static setter. Code that already holds the values can call
 * those setters directly.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskDetail;

import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MutiDropTaskDetailViewModel_MembersInjector implements MembersInjector<MutiDropTaskDetailViewModel> {
  private final Provider<MultiTaskRepository> multiTaskRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  public MutiDropTaskDetailViewModel_MembersInjector(
      Provider<MultiTaskRepository> multiTaskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    this.multiTaskRepositoryProvider = multiTaskRepositoryProvider;
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
  }

  public static MembersInjector<MutiDropTaskDetailViewModel> create(
      Provider<MultiTaskRepository> multiTaskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    return new MutiDropTaskDetailViewModel_MembersInjector(multiTaskRepositoryProvider, prefsHelperModuleProvider);
  }

  @Override
  public void injectMembers(MutiDropTaskDetailViewModel instance) {
    // Sets the repository before the prefs helper. If the second get() throws, the repository
    // field is already set and the helper field is left untouched.
    injectMultiTaskRepository(instance, multiTaskRepositoryProvider.get());
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
  }

  /**
   * Writes the argument straight into the field, so a null argument is stored as it is.
   */
  public static void injectMultiTaskRepository(MutiDropTaskDetailViewModel instance,
      MultiTaskRepository multiTaskRepository) {
    instance.multiTaskRepository = multiTaskRepository;
  }

  /**
   * Assigns a field that is separate from the repository's, so each of the two values can be set
   * or replaced on its own.
   */
  public static void injectPrefsHelperModule(MutiDropTaskDetailViewModel instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }
}
