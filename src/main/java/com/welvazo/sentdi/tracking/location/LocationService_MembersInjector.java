/*
 * Fills the prefsHelper and notiRepository fields of an already created LocationService, taking
 * one value from each provider per injectMembers call. Because the values are assigned to fields
 * rather than passed to a constructor, they stay unset until injectMembers runs on that instance.
 * The static inject methods set one field each from a value the caller supplies.
 */
package com.welvazo.sentdi.tracking.location;

import com.welvazo.sentdi.injection.module.PrefsHelperModule;
import com.welvazo.sentdi.tracking.data.service.repository.NotiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<PrefsHelperModule> prefsHelperProvider;

  private final Provider<NotiRepository> notiRepositoryProvider;

  public LocationService_MembersInjector(Provider<PrefsHelperModule> prefsHelperProvider,
      Provider<NotiRepository> notiRepositoryProvider) {
    this.prefsHelperProvider = prefsHelperProvider;
    this.notiRepositoryProvider = notiRepositoryProvider;
  }

  public static MembersInjector<LocationService> create(
      Provider<PrefsHelperModule> prefsHelperProvider,
      Provider<NotiRepository> notiRepositoryProvider) {
    return new LocationService_MembersInjector(prefsHelperProvider, notiRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationService instance) {
    // prefsHelper is assigned before notiRepository. Each call asks both providers again, so
    // injecting twice can replace the earlier values.
    injectPrefsHelper(instance, prefsHelperProvider.get());
    injectNotiRepository(instance, notiRepositoryProvider.get());
  }

  public static void injectPrefsHelper(LocationService instance, PrefsHelperModule prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectNotiRepository(LocationService instance,
      NotiRepository notiRepository) {
    // Writes the field directly, so it must be reachable from this package.
    instance.notiRepository = notiRepository;
  }
}
