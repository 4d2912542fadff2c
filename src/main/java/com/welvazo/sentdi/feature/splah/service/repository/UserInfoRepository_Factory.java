/*
 * Builds UserInfoRepository objects from a Context provider and a UserInfoApi provider. get
 * forwards to provideInstance, which resolves both providers and constructs a new repository on
 * every call. create only wraps the two providers, and newUserInfoRepository builds from values
 * the caller already holds.
 */
package com.welvazo.sentdi.feature.splah.service.repository;

import android.content.Context;

import com.welvazo.sentdi.feature.splah.service.api.UserInfoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoRepository_Factory implements Factory<UserInfoRepository>
{
    private final Provider<Context> contextProvider;

    private final Provider<UserInfoApi> apiServiceProvider;

    public UserInfoRepository_Factory(final Provider<Context> contextProvider,
                                      final Provider<UserInfoApi> apiServiceProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public UserInfoRepository get() {
        return provideInstance(contextProvider, apiServiceProvider);
    }

    public static UserInfoRepository provideInstance(final Provider<Context> contextProvider,
                                                     final Provider<UserInfoApi> apiServiceProvider) {

        // Context is resolved first, then the API; if either get throws, no repository is created.
        return new UserInfoRepository(contextProvider.get(), apiServiceProvider.get());
    }

    public static UserInfoRepository_Factory create(final Provider<Context> contextProvider,
                                                    final Provider<UserInfoApi> apiServiceProvider) {
        return new UserInfoRepository_Factory(contextProvider, apiServiceProvider);
    }

    /**
     * Bypasses the providers, so any null argument reaches the constructor as is.
     */
    public static UserInfoRepository newUserInfoRepository(final Context context, final UserInfoApi apiService) {
        return new UserInfoRepository(context, apiService);
    }
}
