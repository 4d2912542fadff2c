/*
 * Supplies a TaskApi to Dagger. Each get() takes a Retrofit from the stored provider, hands it to
 * NetworkModule's provide method, and null-checks the result. create() builds the factory from a
 * Retrofit provider, and proxyProvideTaskApi serves callers that already hold a Retrofit.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.feature.task.data.service.api.TaskApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTaskApi$app_productionReleaseFactory implements Factory<TaskApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTaskApi$app_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaskApi get() {
    return provideInstance(retrofitProvider);
  }

  public static TaskApi provideInstance(Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched anew per call, so any reuse depends on how the provider is scoped.
    return proxyProvideTaskApi$app_productionRelease(retrofitProvider.get());
  }

  public static NetworkModule_ProvideTaskApi$app_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTaskApi$app_productionReleaseFactory(retrofitProvider);
  }

  public static TaskApi proxyProvideTaskApi$app_productionRelease(Retrofit retrofit) {
    // A null TaskApi stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        NetworkModule.provideTaskApi$app_productionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
