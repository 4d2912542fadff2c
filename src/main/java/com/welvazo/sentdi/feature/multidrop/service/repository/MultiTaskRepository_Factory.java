/*
 * Builds MultiTaskRepository objects from a Context and a MultiDropApi. get() delegates to
 * provideInstance, which calls get() on both providers and passes the results to the constructor,
 * so every get() returns a new repository. create wraps the providers in a factory, while
 * newMultiTaskRepository skips providers and takes ready values.
 */
package com.welvazo.sentdi.feature.multidrop.service.repository;

import android.content.Context;

import com.welvazo.sentdi.feature.multidrop.service.api.MultiDropApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiTaskRepository_Factory implements Factory<MultiTaskRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<MultiDropApi> apiServiceProvider;

  public MultiTaskRepository_Factory(Provider<Context> contextProvider,
      Provider<MultiDropApi> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MultiTaskRepository get() {
    return provideInstance(contextProvider, apiServiceProvider);
  }

  public static MultiTaskRepository provideInstance(Provider<Context> contextProvider,
      Provider<MultiDropApi> apiServiceProvider) {
    // Gets the context before the API, and both are fetched again on each call.
    return new MultiTaskRepository(contextProvider.get(), apiServiceProvider.get());
  }

  public static MultiTaskRepository_Factory create(Provider<Context> contextProvider,
      Provider<MultiDropApi> apiServiceProvider) {
    return new MultiTaskRepository_Factory(contextProvider, apiServiceProvider);
  }

  /**
   * For callers that already hold the context and the API rather than providers.
   */
  public static MultiTaskRepository newMultiTaskRepository(Context context, MultiDropApi api) {
    return new MultiTaskRepository(context, api);
  }
}
