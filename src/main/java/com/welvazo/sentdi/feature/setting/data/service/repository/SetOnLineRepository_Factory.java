/*
 * Builds SetOnLineRepository objects from a context and a SetOnlineApi. get delegates to
 * provideInstance, which reads both providers and calls the constructor, so each get returns a new
 * repository. create wraps the two providers into a factory. newSetOnLineRepository skips the
 * providers when both values are already available.
 */
package com.welvazo.sentdi.feature.setting.data.service.repository;

import android.content.Context;

import com.welvazo.sentdi.feature.setting.data.service.api.SetOnlineApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetOnLineRepository_Factory implements Factory<SetOnLineRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SetOnlineApi> apiServiceProvider;

  public SetOnLineRepository_Factory(Provider<Context> contextProvider,
      Provider<SetOnlineApi> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SetOnLineRepository get() {
    return provideInstance(contextProvider, apiServiceProvider);
  }

  public static SetOnLineRepository provideInstance(Provider<Context> contextProvider,
      Provider<SetOnlineApi> apiServiceProvider) {
    // Java evaluates arguments left to right, so the context provider is asked before the API
    // provider. If the context provider throws, the API provider is never asked.
    return new SetOnLineRepository(contextProvider.get(), apiServiceProvider.get());
  }

  public static SetOnLineRepository_Factory create(Provider<Context> contextProvider,
      Provider<SetOnlineApi> apiServiceProvider) {
    return new SetOnLineRepository_Factory(contextProvider, apiServiceProvider);
  }

  public static SetOnLineRepository newSetOnLineRepository(Context context,
      SetOnlineApi apiService) {
    return new SetOnLineRepository(context, apiService);
  }
}
