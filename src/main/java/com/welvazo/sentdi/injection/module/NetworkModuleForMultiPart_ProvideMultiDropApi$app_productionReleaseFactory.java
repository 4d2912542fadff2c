/*
 * Creates a MultiDropApi by handing the Retrofit instance from retrofitProvider to the static
 * NetworkModuleForMultiPart.provideMultiDropApi$app_productionRelease. Because that module method
 * is static, the factory keeps no module object, only the provider. get() resolves Retrofit, calls
 * the method and rejects a null result, repeating all of this on each call.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.feature.multidrop.service.api.MultiDropApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModuleForMultiPart_ProvideMultiDropApi$app_productionReleaseFactory implements Factory<MultiDropApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModuleForMultiPart_ProvideMultiDropApi$app_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MultiDropApi get() {
    return provideInstance(retrofitProvider);
  }

  public static MultiDropApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideMultiDropApi$app_productionRelease(retrofitProvider.get());
  }

  public static NetworkModuleForMultiPart_ProvideMultiDropApi$app_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModuleForMultiPart_ProvideMultiDropApi$app_productionReleaseFactory(retrofitProvider);
  }

  /**
   * Accepts any Retrofit the caller holds, bypassing the provider; the null check is the only
   * guard on the result.
   */
  public static MultiDropApi proxyProvideMultiDropApi$app_productionRelease(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModuleForMultiPart.provideMultiDropApi$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
