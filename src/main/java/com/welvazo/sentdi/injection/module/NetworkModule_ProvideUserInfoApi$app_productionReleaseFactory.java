/*
 * Supplies a UserInfoApi to Dagger. get() asks the provider for a Retrofit, passes it to
 * NetworkModule's provide method, and rejects a null result before returning. create() wraps a
 * Retrofit provider, and proxyProvideUserInfoApi offers the same null-checked path to code holding
 * a Retrofit directly.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.feature.splah.service.api.UserInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserInfoApi$app_productionReleaseFactory implements Factory<UserInfoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUserInfoApi$app_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserInfoApi get() {
    return provideInstance(retrofitProvider);
  }

  public static UserInfoApi provideInstance(Provider<Retrofit> retrofitProvider) {
    // The provider is called on each invocation, so no Retrofit is cached inside this factory.
    return proxyProvideUserInfoApi$app_productionRelease(retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserInfoApi$app_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUserInfoApi$app_productionReleaseFactory(retrofitProvider);
  }

  public static UserInfoApi proxyProvideUserInfoApi$app_productionRelease(Retrofit retrofit) {
    // A null from the module method throws a NullPointerException with this message rather than
    // returning null.
    return Preconditions.checkNotNull(
        NetworkModule.provideUserInfoApi$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
