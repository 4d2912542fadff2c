/*
 * Builds an OperationApi from the Retrofit supplied by retrofitProvider through the static
 * NetworkModuleForMultiPart.provideOperationApi$app_productionRelease. The factory stores just the
 * provider; get() passes through provideInstance, which fetches Retrofit, to the proxy, which
 * calls the module method and throws on null.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.feature.operation.data.service.api.OperationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModuleForMultiPart_ProvideOperationApi$app_productionReleaseFactory implements Factory<OperationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModuleForMultiPart_ProvideOperationApi$app_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OperationApi get() {
    return provideInstance(retrofitProvider);
  }

  public static OperationApi provideInstance(Provider<Retrofit> retrofitProvider) {
    // Retrofit is fetched on every call, so each OperationApi is built from whatever instance the
    // provider returns at that moment.
    return proxyProvideOperationApi$app_productionRelease(retrofitProvider.get());
  }

  public static NetworkModuleForMultiPart_ProvideOperationApi$app_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModuleForMultiPart_ProvideOperationApi$app_productionReleaseFactory(retrofitProvider);
  }

  public static OperationApi proxyProvideOperationApi$app_productionRelease(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModuleForMultiPart.provideOperationApi$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
