/*
 * Builds LoginRepository objects from a Context and a LoginApi that come from two Providers. get()
 * and provideInstance both call get() on each provider and pass the results to the constructor, so
 * every call yields a new repository; newLoginRepository does the same from plain values with no
 * providers.
 */
package com.welvazo.sentdi.feature.login.data.service.repository;

import android.content.Context;

import com.welvazo.sentdi.feature.login.data.service.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginApi> apiServiceProvider;

  public LoginRepository_Factory(Provider<Context> contextProvider,
      Provider<LoginApi> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginRepository get() {
    // The providers are read here, not when the factory is built, so their values are fetched once
    // per get() call.
    return provideInstance(contextProvider, apiServiceProvider);
  }

  public static LoginRepository provideInstance(Provider<Context> contextProvider,
      Provider<LoginApi> apiServiceProvider) {
    return new LoginRepository(contextProvider.get(), apiServiceProvider.get());
  }

  public static LoginRepository_Factory create(Provider<Context> contextProvider,
      Provider<LoginApi> apiServiceProvider) {
    return new LoginRepository_Factory(contextProvider, apiServiceProvider);
  }

  public static LoginRepository newLoginRepository(Context context, LoginApi apiService) {
    return new LoginRepository(context, apiService);
  }
}
