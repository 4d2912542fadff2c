/*
 * Puts a PrefsHelperModule into the prefsHelper field of a MutiDropTaskDetailFragment. The value
 * comes from a Provider that is kept since construction.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskDetail;

import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MutiDropTaskDetailFragment_MembersInjector implements MembersInjector<MutiDropTaskDetailFragment> {
  private final Provider<PrefsHelperModule> prefsHelperProvider;

  public MutiDropTaskDetailFragment_MembersInjector(Provider<PrefsHelperModule> prefsHelperProvider) {
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<MutiDropTaskDetailFragment> create(
      Provider<PrefsHelperModule> prefsHelperProvider) {
    return new MutiDropTaskDetailFragment_MembersInjector(prefsHelperProvider);
  }

  @Override
  public void injectMembers(MutiDropTaskDetailFragment instance) {
    // Asks the provider for a value on every call, so the provider's own scoping decides whether
    // fragments share one helper.
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  /**
   * Public and static, so callers that already hold a helper can assign it without going through a
   * provider.
   */
  public static void injectPrefsHelper(MutiDropTaskDetailFragment instance,
      PrefsHelperModule prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
