/*
 * Supplies a Retrofit through one shared, stateless factory. create() always returns the same
 * INSTANCE, and get() calls NetworkModule's no-argument provide method and rejects a null result.
 */
package com.welvazo.sentdi.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitInterface$app_productionReleaseFactory implements Factory<Retrofit> {
  /**
   * Holds no fields, so one instance can serve every caller.
   */
  private static final NetworkModule_ProvideRetrofitInterface$app_productionReleaseFactory INSTANCE = new NetworkModule_ProvideRetrofitInterface$app_productionReleaseFactory();

  @Override
  public Retrofit get() {
    // Nothing is cached here, so each get() runs the module method again and reuse depends on that
    // method.
    return provideInstance();
  }

  public static Retrofit provideInstance() {
    return proxyProvideRetrofitInterface$app_productionRelease();
  }

  public static NetworkModule_ProvideRetrofitInterface$app_productionReleaseFactory create() {
    return INSTANCE;
  }

  public static Retrofit proxyProvideRetrofitInterface$app_productionRelease() {
    return Preconditions.checkNotNull(
        NetworkModule.provideRetrofitInterface$app_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
