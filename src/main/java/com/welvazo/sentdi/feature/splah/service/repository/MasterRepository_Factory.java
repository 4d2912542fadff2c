/*
 * Builds MasterRepository objects from a Context provider and a MasterApi provider. Each get call
 * goes through provideInstance, which asks both providers for a value and constructs a new
 * repository, so repeated calls give distinct objects. newMasterRepository takes ready values and
 * bypasses the providers.
 */
package com.welvazo.sentdi.feature.splah.service.repository;

import android.content.Context;

import com.welvazo.sentdi.feature.splah.service.api.MasterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterRepository_Factory implements Factory<MasterRepository>
{
    private final Provider<Context> contextProvider;

    private final Provider<MasterApi> apiServiceProvider;

    public MasterRepository_Factory(final Provider<Context> contextProvider,
                                    final Provider<MasterApi> apiServiceProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public MasterRepository get() {
        return provideInstance(contextProvider, apiServiceProvider);
    }

    public static MasterRepository provideInstance(final Provider<Context> contextProvider,
                                                       final Provider<MasterApi> apiServiceProvider) {

        // The Context provider is resolved before the API provider; a failure in either means no
        // repository is built.
        return new MasterRepository(contextProvider.get(), apiServiceProvider.get());
    }

    public static MasterRepository_Factory create(final Provider<Context> contextProvider,
                                                       final Provider<MasterApi> apiServiceProvider) {
        return new MasterRepository_Factory(contextProvider, apiServiceProvider);
    }

    /**
     * Uses no providers; the arguments reach the constructor unchanged.
     */
    public static MasterRepository newMasterRepository(final Context context, final MasterApi apiService) {
        return new MasterRepository(context, apiService);
    }
}
