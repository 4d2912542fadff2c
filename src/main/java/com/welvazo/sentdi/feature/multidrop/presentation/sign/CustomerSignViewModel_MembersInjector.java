/*
 * Fills the multiTaskRepository and prefsHelperModule fields of a CustomerSignViewModel that was
 * constructed elsewhere. create and the constructor only store the two Providers; nothing is
 * fetched until injectMembers, which calls get() on each and hands the value to the matching
 * static setter. The setters assign without checks, so a null from a provider ends up in the field
 * as is.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.sign;

import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerSignViewModel_MembersInjector implements MembersInjector<CustomerSignViewModel> {
  private final Provider<MultiTaskRepository> multiTaskRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  public CustomerSignViewModel_MembersInjector(
      Provider<MultiTaskRepository> multiTaskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    this.multiTaskRepositoryProvider = multiTaskRepositoryProvider;
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
  }

  public static MembersInjector<CustomerSignViewModel> create(
      Provider<MultiTaskRepository> multiTaskRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    return new CustomerSignViewModel_MembersInjector(multiTaskRepositoryProvider, prefsHelperModuleProvider);
  }

  @Override
  public void injectMembers(CustomerSignViewModel instance) {
    // Runs the repository setter before the prefs setter; a failure in the first get() stops
    // injection before the prefs helper is set.
    injectMultiTaskRepository(instance, multiTaskRepositoryProvider.get());
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
  }

  public static void injectMultiTaskRepository(CustomerSignViewModel instance,
      MultiTaskRepository multiTaskRepository) {
    instance.multiTaskRepository = multiTaskRepository;
  }

  public static void injectPrefsHelperModule(CustomerSignViewModel instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }
}
