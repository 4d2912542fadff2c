/*
 * Supplies a SetOnlineApi to Dagger. get() takes a Retrofit from the provider and passes it to
 * NetworkModule's provide method, then throws if that returns null. create() wraps a Retrofit
 * provider, and proxyProvideSetOnlineApi lets code that already holds a Retrofit skip the
 * Provider.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.feature.setting.data.service.api.SetOnlineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSetOnlineApi$app_productionReleaseFactory implements Factory<SetOnlineApi> {
  /**
   * Queried on every get(), so whether each SetOnlineApi shares one Retrofit is decided by this
   * provider.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSetOnlineApi$app_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SetOnlineApi get() {
    return provideInstance(retrofitProvider);
  }

  public static SetOnlineApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideSetOnlineApi$app_productionRelease(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSetOnlineApi$app_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSetOnlineApi$app_productionReleaseFactory(retrofitProvider);
  }

  public static SetOnlineApi proxyProvideSetOnlineApi$app_productionRelease(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException with this message instead of a
    // null return.
    return Preconditions.checkNotNull(
        NetworkModule.provideSetOnlineApi$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
