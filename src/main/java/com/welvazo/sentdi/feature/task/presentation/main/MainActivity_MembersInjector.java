/*
 * Sets the three dependency fields of a MainActivity: the preferences helper, the task repository
 * and the auto-receive repository. The injector holds one provider per field; injectMembers
 * resolves each provider and passes the value to a static setter that assigns the activity's field
 * directly. The setters can also be called alone. MainActivity must keep these fields non-private
 * and in this package.
 */
package com.welvazo.sentdi.feature.task.presentation.main;

import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository;
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity>
{
    private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

    private final Provider<TaskRepository> taskRepositoryProvider;

    private final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider;

    /**
     * Providers are stored unresolved and unchecked; a null one fails only when injectMembers
     * calls get on it.
     */
    public MainActivity_MembersInjector(final Provider<PrefsHelperModule> prefsHelperModuleProvider,
                                        final Provider<TaskRepository> taskRepositoryProvider,
                                        final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider){
        this.prefsHelperModuleProvider = prefsHelperModuleProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.autoReceiveRepositoryProvider = autoReceiveRepositoryProvider;
    }

    public static MembersInjector<MainActivity> create(final Provider<PrefsHelperModule>
            prefsHelperModuleProvider, final Provider<TaskRepository> taskRepositoryProvider,
                                                       final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider){
        return new MainActivity_MembersInjector(prefsHelperModuleProvider, taskRepositoryProvider,
                autoReceiveRepositoryProvider);
    }

    @Override
    public void injectMembers(final MainActivity instance) {
        // Fields are set in this order. If a get throws, earlier fields stay set and later ones
        // are left unchanged. A null instance still triggers the first get before the assignment
        // throws.
        injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
        injectTaskRepository(instance, taskRepositoryProvider.get());
        injectAutoReceiveRepository(instance, autoReceiveRepositoryProvider.get());
    }

    public static void injectPrefsHelperModule(final MainActivity instance, final PrefsHelperModule
            prefsHelperModule) {
        instance.prefsHelperModule = prefsHelperModule;
    }

    /**
     * Plain assignment with no null check; calling it again replaces the earlier repository.
     */
    public static void injectTaskRepository(final MainActivity instance, final TaskRepository taskRepository) {
        instance.taskRepository = taskRepository;
    }

    public static void injectAutoReceiveRepository(final MainActivity instance, final AutoReceiveRepository
            autoReceiveRepository) {
        instance.autoReceiveRepository = autoReceiveRepository;
    }
}
