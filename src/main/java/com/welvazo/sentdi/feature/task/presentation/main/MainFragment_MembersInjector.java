/*
 * Fills five dependency fields of a MainFragment: an online-setting repository, the auto-receive
 * repository, the preferences helper, the task repository and an ImageTaskDao. One injector keeps
 * a provider for each, and injectMembers resolves them in order and hands each value to a static
 * setter that assigns the fragment's field directly. The setters can also be used alone to set a
 * single field. MainFragment must keep these fields non-private and in this package.
 */
package com.welvazo.sentdi.feature.task.presentation.main;

import com.welvazo.sentdi.base.dao.ImageTaskDao;
import com.welvazo.sentdi.feature.setting.data.service.repository.SetOnLineRepository;
import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository;
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment>
{
    /**
     * Each provider is kept and asked again on every injectMembers call; whether it returns the
     * same object each time depends on the provider, not on this class.
     */
    private final Provider<SetOnLineRepository> setOnLineRepositoryProvider;

    private final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider;

    private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

    private final Provider<TaskRepository> taskRepositoryProvider;

    private final Provider<ImageTaskDao> imageTaskDaoProvider;

    /**
     * The constructor takes the providers in the same order as the fields and performs no null
     * checks.
     */
    public MainFragment_MembersInjector(final Provider<SetOnLineRepository> setOnLineRepositoryProvider,
                                        final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider,
                                        final Provider<PrefsHelperModule> prefsHelperModuleProvider,
                                        final Provider<TaskRepository> taskRepositoryProvider,
                                        final Provider<ImageTaskDao> imageTaskDaoProvider){

        this.setOnLineRepositoryProvider = setOnLineRepositoryProvider;
        this.autoReceiveRepositoryProvider = autoReceiveRepositoryProvider;
        this.prefsHelperModuleProvider = prefsHelperModuleProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.imageTaskDaoProvider = imageTaskDaoProvider;

    }

    /**
     * Static entry point whose argument order matches the constructor; providers of different
     * types cannot be swapped without a compile error.
     */
    public static MembersInjector<MainFragment> create(final Provider<SetOnLineRepository>
            setOnLineRepositoryProvider, final Provider<AutoReceiveRepository> autoReceiveRepositoryProvider,
                                                       final Provider<PrefsHelperModule> prefsHelperModuleProvider,
                                                       final Provider<TaskRepository> taskRepositoryProvider,
                                                       final Provider<ImageTaskDao> imageTaskDaoProvider){
        return new MainFragment_MembersInjector(setOnLineRepositoryProvider, autoReceiveRepositoryProvider,
                prefsHelperModuleProvider, taskRepositoryProvider, imageTaskDaoProvider);
    }

    @Override
    public void injectMembers(final MainFragment instance) {

        // The setter order matches the field order. If any get throws, the fields already set stay
        // set and the rest keep their previous values. A null instance still runs the first
        // provider's get before the assignment fails.
        injectSetOnLineRepository(instance, setOnLineRepositoryProvider.get());
        injectAutoReceiveRepository(instance, autoReceiveRepositoryProvider.get());
        injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
        injectTaskRepository(instance, taskRepositoryProvider.get());
        injectImageTaskDao(instance, imageTaskDaoProvider.get());
    }

    public static void injectSetOnLineRepository(final MainFragment instance, final SetOnLineRepository
            setOnLineRepository) {
        instance.setOnLineRepository = setOnLineRepository;
    }

    public static void injectAutoReceiveRepository(final MainFragment instance, final AutoReceiveRepository
            autoReceiveRepository) {
        instance.autoReceiveRepository = autoReceiveRepository;
    }

    public static void injectPrefsHelperModule(final MainFragment instance, final PrefsHelperModule
            prefsHelperModule) {
        instance.prefsHelperModule = prefsHelperModule;
    }

    public static void injectTaskRepository(final MainFragment instance, final TaskRepository taskRepository) {
        instance.taskRepository = taskRepository;
    }

    /**
     * Stores the DAO as given, null included, and replaces any earlier value.
     */
    public static void injectImageTaskDao(final MainFragment instance, final ImageTaskDao
            imageTaskDao) {
        instance.imageTaskDao = imageTaskDao;
    }
}
