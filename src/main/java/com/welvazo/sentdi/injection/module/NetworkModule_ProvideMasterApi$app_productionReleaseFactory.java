/*
 * Yields a MasterApi from the static NetworkModule.provideMasterApi$app_productionRelease, fed
 * with the Retrofit that retrofitProvider returns. Construction only stores the provider; the work
 * happens in get(), which resolves Retrofit via provideInstance and then, in the proxy, calls the
 * module method and throws if it returned null.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.feature.splah.service.api.MasterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMasterApi$app_productionReleaseFactory implements Factory<MasterApi> {
  /**
   * Read on every get(), never at construction, so the Retrofit binding is resolved lazily.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMasterApi$app_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MasterApi get() {
    return provideInstance(retrofitProvider);
  }

  public static MasterApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideMasterApi$app_productionRelease(retrofitProvider.get());
  }

  public static NetworkModule_ProvideMasterApi$app_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMasterApi$app_productionReleaseFactory(retrofitProvider);
  }

  public static MasterApi proxyProvideMasterApi$app_productionRelease(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.provideMasterApi$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
