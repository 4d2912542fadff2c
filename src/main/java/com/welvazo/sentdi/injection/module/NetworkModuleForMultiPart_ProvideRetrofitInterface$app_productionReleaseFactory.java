/*
 * Supplies a Retrofit instance from the static
 * NetworkModuleForMultiPart.provideRetrofitInterface$app_productionRelease, which takes no inputs,
 * so the factory needs no fields apart from one shared instance.
 */
package com.welvazo.sentdi.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModuleForMultiPart_ProvideRetrofitInterface$app_productionReleaseFactory implements Factory<Retrofit> {
  /**
   * The factory has no state, so create() hands back this one object every time instead of
   * allocating.
   */
  private static final NetworkModuleForMultiPart_ProvideRetrofitInterface$app_productionReleaseFactory INSTANCE = new NetworkModuleForMultiPart_ProvideRetrofitInterface$app_productionReleaseFactory();

  @Override
  public Retrofit get() {
    return provideInstance();
  }

  public static Retrofit provideInstance() {
    return proxyProvideRetrofitInterface$app_productionRelease();
  }

  public static NetworkModuleForMultiPart_ProvideRetrofitInterface$app_productionReleaseFactory create(
      ) {
    return INSTANCE;
  }

  /**
   * Each call invokes the module method anew; the result is null-checked but not cached here.
   */
  public static Retrofit proxyProvideRetrofitInterface$app_productionRelease() {
    return Preconditions.checkNotNull(NetworkModuleForMultiPart.provideRetrofitInterface$app_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
