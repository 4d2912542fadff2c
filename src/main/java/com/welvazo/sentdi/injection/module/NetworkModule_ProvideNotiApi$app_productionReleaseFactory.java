/*
 * Supplies a NotiApi to Dagger by taking a Retrofit from the provider on every get() and passing
 * it to NetworkModule's provide method. The result is null-checked before it is returned. create()
 * wraps a Retrofit provider, and the static methods give the same path to callers with or without
 * a Provider.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.tracking.data.service.api.NotiApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNotiApi$app_productionReleaseFactory implements Factory<NotiApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNotiApi$app_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotiApi get() {
    return provideInstance(retrofitProvider);
  }

  public static NotiApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideNotiApi$app_productionRelease(retrofitProvider.get());
  }

  public static NetworkModule_ProvideNotiApi$app_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNotiApi$app_productionReleaseFactory(retrofitProvider);
  }

  public static NotiApi proxyProvideNotiApi$app_productionRelease(Retrofit retrofit) {
    // If the module method returns null, a NullPointerException with this message is thrown here,
    // so null never reaches the caller.
    return Preconditions.checkNotNull(
        NetworkModule.provideNotiApi$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
