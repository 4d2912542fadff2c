/*
 * Builds TaskRepository objects from a Context provider and a TaskApi provider. get calls
 * provideInstance, which resolves both providers and constructs a fresh repository each time.
 * create wraps the providers in a factory, and newTaskRepository builds directly from values
 * already in hand.
 */
package com.welvazo.sentdi.feature.task.data.service.repository;

import android.content.Context;

import com.welvazo.sentdi.feature.task.data.service.api.TaskApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskRepository_Factory implements Factory<TaskRepository>
{
    private final Provider<Context> contextProvider;

    private final Provider<TaskApi> apiServiceProvider;

    public TaskRepository_Factory(final Provider<Context> contextProvider,
                                  final Provider<TaskApi> apiServiceProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public TaskRepository get() {
        return provideInstance(contextProvider, apiServiceProvider);
    }

    public static TaskRepository provideInstance(final Provider<Context> contextProvider,
                                                 final Provider<TaskApi> apiServiceProvider) {

        // Java evaluates these arguments left to right, so Context is asked before TaskApi; an
        // exception from either stops construction.
        return new TaskRepository(contextProvider.get(), apiServiceProvider.get());
    }

    public static TaskRepository_Factory create(final Provider<Context> contextProvider,
                                                final Provider<TaskApi> apiServiceProvider) {
        return new TaskRepository_Factory(contextProvider, apiServiceProvider);
    }

    /**
     * No providers are consulted; the arguments are handed to the constructor unchanged.
     */
    public static TaskRepository newTaskRepository(final Context context, final TaskApi apiService) {
        return new TaskRepository(context, apiService);
    }
}
