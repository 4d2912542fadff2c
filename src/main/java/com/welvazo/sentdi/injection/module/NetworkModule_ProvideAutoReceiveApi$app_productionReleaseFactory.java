/*
 * Turns the Retrofit instance from retrofitProvider into an AutoReceiveApi via the static
 * NetworkModule.provideAutoReceiveApi$app_productionRelease. Only the provider is stored, since
 * the module method needs no module object. get() goes through provideInstance, which resolves
 * Retrofit, and the proxy, which calls the module and throws a NullPointerException on a null
 * result.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.feature.splah.service.api.AutoReceiveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAutoReceiveApi$app_productionReleaseFactory implements Factory<AutoReceiveApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAutoReceiveApi$app_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AutoReceiveApi get() {
    return provideInstance(retrofitProvider);
  }

  public static AutoReceiveApi provideInstance(Provider<Retrofit> retrofitProvider) {
    // No result is cached, so each get() yields whatever the module method returns for the current
    // Retrofit.
    return proxyProvideAutoReceiveApi$app_productionRelease(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAutoReceiveApi$app_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAutoReceiveApi$app_productionReleaseFactory(retrofitProvider);
  }

  public static AutoReceiveApi proxyProvideAutoReceiveApi$app_productionRelease(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.provideAutoReceiveApi$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
