/*
 * Builds OperationRepository instances from a Context and an OperationApi held as Providers. get()
 * routes through the static provideInstance, which resolves both providers and calls the
 * constructor, so each call yields a fresh repository. newOperationRepository builds one from
 * values that have already been resolved.
 */
package com.welvazo.sentdi.feature.operation.data.service.repository;

import android.content.Context;

import com.welvazo.sentdi.feature.operation.data.service.api.OperationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationRepository_Factory implements Factory<OperationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<OperationApi> apiServiceProvider;

  public OperationRepository_Factory(Provider<Context> contextProvider,
      Provider<OperationApi> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OperationRepository get() {
    return provideInstance(contextProvider, apiServiceProvider);
  }

  public static OperationRepository provideInstance(Provider<Context> contextProvider,
      Provider<OperationApi> apiServiceProvider) {
    // Resolves both providers each time, so the repository's dependencies are only as shared as
    // the providers make them.
    return new OperationRepository(contextProvider.get(), apiServiceProvider.get());
  }

  public static OperationRepository_Factory create(Provider<Context> contextProvider,
      Provider<OperationApi> apiServiceProvider) {
    return new OperationRepository_Factory(contextProvider, apiServiceProvider);
  }

  /**
   * Bypasses the providers. The caller supplies the context and the API.
   */
  public static OperationRepository newOperationRepository(Context context, OperationApi api) {
    return new OperationRepository(context, api);
  }
}
