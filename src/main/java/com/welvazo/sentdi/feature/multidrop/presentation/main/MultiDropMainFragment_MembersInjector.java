/*
 * Sets the prefsHelperModule field on an existing MultiDropMainFragment: injectMembers asks the
 * stored Provider for a value and the static setter assigns it straight to the field, so the field
 * must be reachable from this package.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.main;

import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiDropMainFragment_MembersInjector implements MembersInjector<MultiDropMainFragment> {
  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  public MultiDropMainFragment_MembersInjector(
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
  }

  public static MembersInjector<MultiDropMainFragment> create(
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    return new MultiDropMainFragment_MembersInjector(prefsHelperModuleProvider);
  }

  @Override
  public void injectMembers(MultiDropMainFragment instance) {
    // Each call asks the provider again and replaces whatever the field held.
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
  }

  public static void injectPrefsHelperModule(MultiDropMainFragment instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }
}
