/*
 * Builds AutoReceiveRepository objects from a Context provider and an AutoReceiveApi provider. get
 * delegates to provideInstance, which resolves both providers and calls the constructor, so every
 * get call yields a new repository. newAutoReceiveRepository skips the providers when the caller
 * already holds both values.
 */
package com.welvazo.sentdi.feature.splah.service.repository;

import android.content.Context;

import com.welvazo.sentdi.feature.splah.service.api.AutoReceiveApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoReceiveRepository_Factory implements Factory<AutoReceiveRepository>
{
    private final Provider<Context> contextProvider;

    private final Provider<AutoReceiveApi> apiServiceProvider;

    public AutoReceiveRepository_Factory(final Provider<Context> contextProvider,
                                         final Provider<AutoReceiveApi> apiServiceProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public AutoReceiveRepository get() {
        return provideInstance(contextProvider, apiServiceProvider);
    }

    public static AutoReceiveRepository provideInstance(final Provider<Context> contextProvider,
                                                       final Provider<AutoReceiveApi> apiServiceProvider) {

        // Arguments are evaluated left to right, so the Context provider is asked first; if it
        // throws, the API provider is never asked.
        return new AutoReceiveRepository(contextProvider.get(), apiServiceProvider.get());
    }

    public static AutoReceiveRepository_Factory create(final Provider<Context> contextProvider,
                                                       final Provider<AutoReceiveApi> apiServiceProvider) {
        return new AutoReceiveRepository_Factory(contextProvider, apiServiceProvider);
    }

    /**
     * Passes the given objects straight to the constructor, null included.
     */
    public static AutoReceiveRepository newAutoReceiveRepository(final Context context, final AutoReceiveApi apiService) {
        return new AutoReceiveRepository(context, apiService);
    }
}
