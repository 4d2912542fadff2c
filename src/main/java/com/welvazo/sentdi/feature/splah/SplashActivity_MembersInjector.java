/*
 * Fills the five dependency fields of a SplashActivity from providers held by one injector object.
 * A caller builds the injector once through create or the constructor, with one provider per
 * dependency, and then calls injectMembers for each activity instance. injectMembers asks every
 * provider for a value and passes it to a matching static setter that writes the field by plain
 * assignment. The setters can also be called alone to set one field. Because they assign directly,
 * SplashActivity must keep these fields non-private and in this package.
 */
package com.welvazo.sentdi.feature.splah;

import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository;
import com.welvazo.sentdi.feature.splah.service.repository.MasterRepository;
import com.welvazo.sentdi.feature.splah.service.repository.UserInfoRepository;
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity>
{
    /**
     * Providers are stored rather than resolved here, so each injectMembers call asks them again;
     * whether that returns a new or a shared object is up to the provider.
     */
    private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

    private final Provider<UserInfoRepository> userInfoRepositoryProvider;

    private final Provider<MasterRepository> masterRepositoryProvider;

    private final Provider<TaskRepository> taskRepositoryProvider;

    private final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider;

    /**
     * Nothing is checked here; a null provider only shows up later, as a NullPointerException
     * inside injectMembers.
     */
    public SplashActivity_MembersInjector(final Provider<PrefsHelperModule> prefsHelperModuleProvider,
                                          final Provider<UserInfoRepository> userInfoRepositoryProvider,
                                          final Provider<MasterRepository> masterRepositoryProvider,
                                          final Provider<TaskRepository> taskRepositoryProvider,
                                          final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider) {
        this.prefsHelperModuleProvider = prefsHelperModuleProvider;
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
        this.masterRepositoryProvider = masterRepositoryProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.autoReceiveRepositoryProvider = autoReceiveRepositoryProvider;
    }

    /**
     * Static entry point with the same argument order as the constructor; a swapped pair of
     * providers of the same type would not be caught.
     */
    public static MembersInjector<SplashActivity> create(final Provider<PrefsHelperModule>
            prefsHelperModuleProvider, final Provider<UserInfoRepository> userInfoRepositoryProvider,
                                                        final Provider<MasterRepository> masterRepositoryProvider,
                                                        final Provider<TaskRepository> taskRepositoryProvider,
                                                        final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider) {
        return new SplashActivity_MembersInjector(prefsHelperModuleProvider, userInfoRepositoryProvider,
                masterRepositoryProvider, taskRepositoryProvider, autoReceiveRepositoryProvider);
    }

    @Override
    public void injectMembers(final SplashActivity instance) {

        // Fields are filled one at a time in this order. If a provider's get throws partway, the
        // fields before it are already set and the later ones keep their old values. With a null
        // instance, the first provider's get still runs before the assignment throws.
        injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
        injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
        injectMasterRepository(instance, masterRepositoryProvider.get());
        injectTaskRepository(instance, taskRepositoryProvider.get());
        injectAutoReceiveRepository(instance, autoReceiveRepositoryProvider.get());
    }

    /**
     * Stores the value as given, null included, and overwrites any value the field already had.
     */
    public static void injectPrefsHelperModule(final SplashActivity instance, final PrefsHelperModule
            prefsHelperModule) {
        instance.prefsHelperModule = prefsHelperModule;
    }

    public static void injectUserInfoRepository(final SplashActivity instance, final UserInfoRepository
            userInfoRepository) {
        instance.userInfoRepository = userInfoRepository;
    }

    public static void injectMasterRepository(final SplashActivity instance, final MasterRepository
            masterRepository) {
        instance.masterRepository = masterRepository;
    }

    public static void injectTaskRepository(final SplashActivity instance, final TaskRepository taskRepository) {
        instance.taskRepository = taskRepository;
    }

    public static void injectAutoReceiveRepository(final SplashActivity instance, final AutoReceiveRepository
            autoReceiveRepository) {
        instance.autoReceiveRepository = autoReceiveRepository;
    }
}
