/*
 * Provides a LoginApi by passing the Retrofit from retrofitProvider to the static
 * NetworkModule.provideLoginApi$app_productionRelease. The factory keeps just that provider; get()
 * fetches Retrofit through provideInstance, then the proxy calls the module method and rejects
 * null.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.feature.login.data.service.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLoginApi$app_productionReleaseFactory implements Factory<LoginApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLoginApi$app_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return provideInstance(retrofitProvider);
  }

  public static LoginApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideLoginApi$app_productionRelease(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLoginApi$app_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLoginApi$app_productionReleaseFactory(retrofitProvider);
  }

  /**
   * Usable directly with a Retrofit already in hand; a null from the module method raises a
   * NullPointerException with this message rather than returning null.
   */
  public static LoginApi proxyProvideLoginApi$app_productionRelease(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.provideLoginApi$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
