/*
 * Fills the prefsHelper field of an AppFirebaseMessagingService that already exists, taking the
 * value from a Provider stored at construction; injectMembers pulls one value and hands it to the
 * static setter, which writes the field directly.
 */
package com.welvazo.sentdi.fcm;

import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppFirebaseMessagingService_MembersInjector implements MembersInjector<AppFirebaseMessagingService> {
  private final Provider<PrefsHelperModule> prefsHelperProvider;

  public AppFirebaseMessagingService_MembersInjector(Provider<PrefsHelperModule> prefsHelperProvider) {
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<AppFirebaseMessagingService> create(
      Provider<PrefsHelperModule> prefsHelperProvider) {
    return new AppFirebaseMessagingService_MembersInjector(prefsHelperProvider);
  }

  @Override
  public void injectMembers(AppFirebaseMessagingService instance) {
    // Each call asks the provider again and overwrites whatever the field held before, so
    // injecting the same service twice replaces the first value.
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  public static void injectPrefsHelper(AppFirebaseMessagingService instance,
      PrefsHelperModule prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
