/*
 * Builds NotiRepository objects for Dagger. get() pulls a Context and a NotiApi from their
 * providers and passes both to the NotiRepository constructor, so every call constructs a new
 * repository. newNotiRepository does the same from values the caller already has.
 */
package com.welvazo.sentdi.tracking.data.service.repository;

import android.content.Context;

import com.welvazo.sentdi.tracking.data.service.api.NotiApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotiRepository_Factory implements Factory<NotiRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<NotiApi> apiServiceProvider;

  public NotiRepository_Factory(Provider<Context> contextProvider,
      Provider<NotiApi> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NotiRepository get() {
    return provideInstance(contextProvider, apiServiceProvider);
  }

  public static NotiRepository provideInstance(Provider<Context> contextProvider,
      Provider<NotiApi> apiServiceProvider) {
    // Java evaluates the arguments left to right, so the Context is fetched before the NotiApi. If
    // either provider throws, no repository is built.
    return new NotiRepository(contextProvider.get(), apiServiceProvider.get());
  }

  public static NotiRepository_Factory create(Provider<Context> contextProvider,
      Provider<NotiApi> apiServiceProvider) {
    return new NotiRepository_Factory(contextProvider, apiServiceProvider);
  }

  public static NotiRepository newNotiRepository(Context context, NotiApi apiService) {
    return new NotiRepository(context, apiService);
  }
}
