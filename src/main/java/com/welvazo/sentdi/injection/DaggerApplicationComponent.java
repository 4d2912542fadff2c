/*
 * Wires the app's object graph. A Builder collects a required application module and an optional
 * database module, and the private constructor then runs initialize once. initialize assigns
 * memoizing providers for the Context, the preference helper, two separate Retrofit clients and
 * the API interfaces built from them, the Application, the app database and three DAOs. Each
 * public inject overload forwards to a private helper, which sets the target's fields through its
 * MembersInjector. Those fields come either from a cached provider or from a repository getter
 * that builds a new repository around the cached Context and API. Nothing behind a provider is
 * built until its get() is first called, so the first injection that needs the database is the one
 * that creates it.
 */
package com.welvazo.sentdi.injection;

import android.app.Application;
import android.content.Context;

import com.welvazo.sentdi.base.AppDatabase;
import com.welvazo.sentdi.base.dao.ImageTaskDao;
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao;
import com.welvazo.sentdi.base.dao.MultiDropDao;
import com.welvazo.sentdi.fcm.AppFirebaseMessagingService;
import com.welvazo.sentdi.fcm.AppFirebaseMessagingService_MembersInjector;
import com.welvazo.sentdi.feature.login.data.service.api.LoginApi;
import com.welvazo.sentdi.feature.login.data.service.repository.LoginRepository;
import com.welvazo.sentdi.feature.login.presentation.LoginViewModel;
import com.welvazo.sentdi.feature.login.presentation.LoginViewModel_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.presentation.main.MultiDropMainFragment;
import com.welvazo.sentdi.feature.multidrop.presentation.main.MultiDropMainFragment_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.presentation.reason.ReasonViewModel;
import com.welvazo.sentdi.feature.multidrop.presentation.reason.ReasonViewModel_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.presentation.sign.CustomerSignViewModel;
import com.welvazo.sentdi.feature.multidrop.presentation.sign.CustomerSignViewModel_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.presentation.summary.SummaryFragment;
import com.welvazo.sentdi.feature.multidrop.presentation.summary.SummaryFragment_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.presentation.summary.SummaryViewModel;
import com.welvazo.sentdi.feature.multidrop.presentation.summary.SummaryViewModel_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailFragment;
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailFragment_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailViewModel;
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailViewModel_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.presentation.taskHistory.MultiDropTaskHistoryViewModel;
import com.welvazo.sentdi.feature.multidrop.presentation.taskHistory.MultiDropTaskHistoryViewModel_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.presentation.taskList.MultiDropTaskListViewModel;
import com.welvazo.sentdi.feature.multidrop.presentation.taskList.MultiDropTaskListViewModel_MembersInjector;
import com.welvazo.sentdi.feature.multidrop.service.api.MultiDropApi;
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository;
import com.welvazo.sentdi.feature.operation.data.service.api.OperationApi;
import com.welvazo.sentdi.feature.operation.data.service.repository.OperationRepository;
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationFragment;
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationFragment_MembersInjector;
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationViewModel;
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationViewModel_MembersInjector;
import com.welvazo.sentdi.feature.operation.presentation.destination.DestinationArriveFragment;
import com.welvazo.sentdi.feature.operation.presentation.destination.DestinationArriveFragment_MembersInjector;
import com.welvazo.sentdi.feature.operation.presentation.destinationcheckin.DestinationDetailFragment;
import com.welvazo.sentdi.feature.operation.presentation.destinationcheckin.DestinationDetailFragment_MembersInjector;
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveFragment;
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveFragment_MembersInjector;
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveViewModel;
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveViewModel_MembersInjector;
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailFragment;
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailFragment_MembersInjector;
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailViewModel;
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailViewModel_MembersInjector;
import com.welvazo.sentdi.feature.setting.data.service.api.SetOnlineApi;
import com.welvazo.sentdi.feature.setting.data.service.repository.SetOnLineRepository;
import com.welvazo.sentdi.feature.setting.presentation.SettingFragment;
import com.welvazo.sentdi.feature.setting.presentation.SettingFragment_MembersInjector;
import com.welvazo.sentdi.feature.setting.presentation.SettingViewModel;
import com.welvazo.sentdi.feature.setting.presentation.SettingViewModel_MembersInjector;
import com.welvazo.sentdi.feature.splah.SplashActivity;
import com.welvazo.sentdi.feature.splah.SplashActivity_MembersInjector;
import com.welvazo.sentdi.feature.splah.service.api.AutoReceiveApi;
import com.welvazo.sentdi.feature.splah.service.api.MasterApi;
import com.welvazo.sentdi.feature.splah.service.api.UserInfoApi;
import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository;
import com.welvazo.sentdi.feature.splah.service.repository.MasterRepository;
import com.welvazo.sentdi.feature.splah.service.repository.UserInfoRepository;
import com.welvazo.sentdi.feature.task.data.service.api.TaskApi;
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository;
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity;
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity_MembersInjector;
import com.welvazo.sentdi.feature.task.presentation.main.MainFragment;
import com.welvazo.sentdi.feature.task.presentation.main.MainFragment_MembersInjector;
import com.welvazo.sentdi.feature.task.presentation.taskDetail.TaskDetailViewModel;
import com.welvazo.sentdi.feature.task.presentation.taskDetail.TaskDetailViewModel_MembersInjector;
import com.welvazo.sentdi.feature.task.presentation.taskHistory.HistoryTaskViewModel;
import com.welvazo.sentdi.feature.task.presentation.taskHistory.HistoryTaskViewModel_MembersInjector;
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListFragment;
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListFragment_MembersInjector;
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListViewModel;
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListViewModel_MembersInjector;
import com.welvazo.sentdi.injection.module.ApplicationModule;
import com.welvazo.sentdi.injection.module.ApplicationModule_ProViderPrefHelperFactory;
import com.welvazo.sentdi.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.welvazo.sentdi.injection.module.ApplicationModule_ProvideContextFactory;
import com.welvazo.sentdi.injection.module.DatabaseModule;
import com.welvazo.sentdi.injection.module.DatabaseModule_ProvideAppDatabaseFactory;
import com.welvazo.sentdi.injection.module.DatabaseModule_ProvideImageTaskDaoFactory;
import com.welvazo.sentdi.injection.module.DatabaseModule_ProvideMultiDropCompleteDaoFactory;
import com.welvazo.sentdi.injection.module.DatabaseModule_ProvideMultiDropDaoFactory;
import com.welvazo.sentdi.injection.module.NetworkModule;
import com.welvazo.sentdi.injection.module.NetworkModuleForMultiPart;
import com.welvazo.sentdi.injection.module.NetworkModuleForMultiPart_ProvideMultiDropApi$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModuleForMultiPart_ProvideOperationApi$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModuleForMultiPart_ProvideRetrofitInterface$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModule_ProvideAutoReceiveApi$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModule_ProvideLoginApi$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModule_ProvideMasterApi$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModule_ProvideNotiApi$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModule_ProvideRetrofitInterface$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModule_ProvideSetOnlineApi$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModule_ProvideTaskApi$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.NetworkModule_ProvideUserInfoApi$app_productionReleaseFactory;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;
import com.welvazo.sentdi.tracking.data.service.api.NotiApi;
import com.welvazo.sentdi.tracking.data.service.repository.NotiRepository;
import com.welvazo.sentdi.tracking.location.LocationService;
import com.welvazo.sentdi.tracking.location.LocationService_MembersInjector;
import com.welvazo.sentdi.utills.customeView.SwitchView;
import com.welvazo.sentdi.utills.customeView.SwitchView_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Instances are made only through builder().build(), because the constructor is private. Every
 * cached dependency lives in the provider fields below, so one component object forms one scope:
 * two components built separately share no singletons, and each would create its own database and
 * Retrofit clients.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Login API cached by SingleCheck. It is built from the first Retrofit client, not the multipart
   * one.
   */
  private Provider<LoginApi> provideLoginApi$app_productionReleaseProvider;

  /**
   * First Retrofit client. It backs the Login, Noti, Task, AutoReceive, SetOnline, UserInfo and
   * Master APIs.
   */
  private Provider<Retrofit> provideRetrofitInterface$app_productionReleaseProvider;

  /**
   * DoubleCheck-wrapped Context from the application module. Every repository getter reads it, so
   * the first repository built anywhere triggers its creation.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Preference helper shared by almost every injection target. Because it is wrapped in
   * DoubleCheck, a ViewModel, a Fragment and the location service injected from this component all
   * receive the same object.
   */
  private Provider<PrefsHelperModule> proViderPrefHelperProvider;

  private Provider<NotiApi> provideNotiApi$app_productionReleaseProvider;

  private Provider<TaskApi> provideTaskApi$app_productionReleaseProvider;

  private Provider<AutoReceiveApi> provideAutoReceiveApi$app_productionReleaseProvider;

  private Provider<OperationApi> provideOperationApi$app_productionReleaseProvider;

  /**
   * Second, independent Retrofit client from the multipart network module. Only the Operation and
   * MultiDrop APIs are built on it.
   */
  private Provider<Retrofit> provideRetrofitInterface$app_productionReleaseProvider2;

  private Provider<SetOnlineApi> provideSetOnlineApi$app_productionReleaseProvider;

  private Provider<UserInfoApi> provideUserInfoApi$app_productionReleaseProvider;

  private Provider<MasterApi> provideMasterApi$app_productionReleaseProvider;

  /**
   * Application from the same module as the Context, but held in its own provider. It is consumed
   * only by the database factory.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Single database instance per component. The three DAO providers all derive from this provider,
   * so they share one database.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  /**
   * Image task DAO, injected into the settings, main, operation and arrive/detail fragments.
   */
  private Provider<ImageTaskDao> provideImageTaskDaoProvider;

  private Provider<MultiDropApi> provideMultiDropApi$app_productionReleaseProvider;

  /**
   * Multi-drop DAO, shared by MultiDropTaskListViewModel and SummaryFragment.
   */
  private Provider<MultiDropDao> provideMultiDropDaoProvider;

  /**
   * DAO for completed multi-drop records. It reaches the list ViewModel and SummaryFragment as
   * daoComplete, and the history ViewModel as its plain dao field.
   */
  private Provider<MultiDropCompleteDao> provideMultiDropCompleteDaoProvider;

  /**
   * All provider fields are assigned in initialize before the object escapes the constructor, so
   * any inject call sees a fully wired graph.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set applicationModule on the returned Builder before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new LoginRepository on every call; only its Context and LoginApi come from cached
   * providers. Two LoginViewModel injections therefore get two distinct repositories over the same
   * API and Context objects.
   */
  private LoginRepository getLoginRepository() {
    return new LoginRepository(
        provideContextProvider.get(), provideLoginApi$app_productionReleaseProvider.get());
  }

  /**
   * Fresh NotiRepository per call. In this component only injectLocationService calls it.
   */
  private NotiRepository getNotiRepository() {
    return new NotiRepository(
        provideContextProvider.get(), provideNotiApi$app_productionReleaseProvider.get());
  }

  /**
   * Called by many injectors, and each call yields a separate TaskRepository. Injecting
   * SplashActivity and then MainActivity creates two repositories, both wrapping the one cached
   * TaskApi.
   */
  private TaskRepository getTaskRepository() {
    return new TaskRepository(
        provideContextProvider.get(), provideTaskApi$app_productionReleaseProvider.get());
  }

  /**
   * New AutoReceiveRepository per call, built on the first Retrofit client. It is used by the task
   * list and operation ViewModels, the splash and main screens, MainFragment and SwitchView.
   */
  private AutoReceiveRepository getAutoReceiveRepository() {
    return new AutoReceiveRepository(
        provideContextProvider.get(),
        provideAutoReceiveApi$app_productionReleaseProvider.get());
  }

  /**
   * Unlike most repositories here, this one talks through the API built on the second, multipart
   * Retrofit client.
   */
  private OperationRepository getOperationRepository() {
    return new OperationRepository(
        provideContextProvider.get(), provideOperationApi$app_productionReleaseProvider.get());
  }

  /**
   * Fresh SetOnLineRepository per call, used by SettingViewModel and MainFragment.
   */
  private SetOnLineRepository getSetOnLineRepository() {
    return new SetOnLineRepository(
        provideContextProvider.get(), provideSetOnlineApi$app_productionReleaseProvider.get());
  }

  /**
   * Only injectSplashActivity requests this repository.
   */
  private UserInfoRepository getUserInfoRepository() {
    return new UserInfoRepository(
        provideContextProvider.get(), provideUserInfoApi$app_productionReleaseProvider.get());
  }

  /**
   * Master data repository, also requested only during SplashActivity injection.
   */
  private MasterRepository getMasterRepository() {
    return new MasterRepository(
        provideContextProvider.get(), provideMasterApi$app_productionReleaseProvider.get());
  }

  /**
   * Built on MultiDropApi, which comes from the multipart Retrofit client. Six multi-drop
   * ViewModels receive it, two of them through setters named injectTaskRepository.
   */
  private MultiTaskRepository getMultiTaskRepository() {
    return new MultiTaskRepository(
        provideContextProvider.get(), provideMultiDropApi$app_productionReleaseProvider.get());
  }

  /**
   * Assignment order matters here. Each factory's create receives the current value of the
   * provider fields it depends on, so a dependency must be assigned before its dependents. If
   * Retrofit were assigned after the Login API, the API factory would be handed a null provider
   * and fail on first use. Runs exactly once, from the constructor.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck gives thread-safe lazy creation with a single cached instance.
    // builder.applicationModule is non-null here because build() rejects a missing module.
    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // SingleCheck caches the first value but does not lock, so concurrent first calls may invoke
    // the factory more than once. The Retrofit factory takes no module instance.
    this.provideRetrofitInterface$app_productionReleaseProvider =
        SingleCheck.provider(
            NetworkModule_ProvideRetrofitInterface$app_productionReleaseFactory.create());
    // Depends on the Retrofit provider assigned just above; reversing these two statements would
    // pass null.
    this.provideLoginApi$app_productionReleaseProvider =
        SingleCheck.provider(
            NetworkModule_ProvideLoginApi$app_productionReleaseFactory.create(
                provideRetrofitInterface$app_productionReleaseProvider));
    // Needs provideContextProvider, which is why the Context provider is the first field assigned.
    this.proViderPrefHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProViderPrefHelperFactory.create(
                builder.applicationModule, provideContextProvider));
    // Noti, Task and AutoReceive APIs all wrap the same first Retrofit provider, so in normal
    // single-threaded use they share one Retrofit object.
    this.provideNotiApi$app_productionReleaseProvider =
        SingleCheck.provider(
            NetworkModule_ProvideNotiApi$app_productionReleaseFactory.create(
                provideRetrofitInterface$app_productionReleaseProvider));
    this.provideTaskApi$app_productionReleaseProvider =
        SingleCheck.provider(
            NetworkModule_ProvideTaskApi$app_productionReleaseFactory.create(
                provideRetrofitInterface$app_productionReleaseProvider));
    this.provideAutoReceiveApi$app_productionReleaseProvider =
        SingleCheck.provider(
            NetworkModule_ProvideAutoReceiveApi$app_productionReleaseFactory.create(
                provideRetrofitInterface$app_productionReleaseProvider));
    // Separate Retrofit client. It must be assigned before the Operation and MultiDrop API
    // providers, which take this field rather than the first one.
    this.provideRetrofitInterface$app_productionReleaseProvider2 =
        SingleCheck.provider(
            NetworkModuleForMultiPart_ProvideRetrofitInterface$app_productionReleaseFactory
                .create());
    // Operation API is the first consumer of the multipart Retrofit provider.
    this.provideOperationApi$app_productionReleaseProvider =
        SingleCheck.provider(
            NetworkModuleForMultiPart_ProvideOperationApi$app_productionReleaseFactory.create(
                provideRetrofitInterface$app_productionReleaseProvider2));
    // Back on the first Retrofit client, like Login, Noti, Task and AutoReceive.
    this.provideSetOnlineApi$app_productionReleaseProvider =
        SingleCheck.provider(NetworkModule_ProvideSetOnlineApi$app_productionReleaseFactory
            .create(provideRetrofitInterface$app_productionReleaseProvider));
    this.provideUserInfoApi$app_productionReleaseProvider =
        SingleCheck.provider(
            NetworkModule_ProvideUserInfoApi$app_productionReleaseFactory.create(
                provideRetrofitInterface$app_productionReleaseProvider));
    this.provideMasterApi$app_productionReleaseProvider =
        SingleCheck.provider(
            NetworkModule_ProvideMasterApi$app_productionReleaseFactory.create(
                provideRetrofitInterface$app_productionReleaseProvider));
    // Application provider, assigned before the database factory that reads it.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    // builder.databaseModule is never null at this point, because build() substitutes a default
    // when none was set.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideAppDatabaseFactory.create(
                builder.databaseModule, provideApplicationProvider));
    // All three DAO factories receive the same database provider. Whichever DAO is requested first
    // triggers database creation, and later DAOs reuse that database.
    this.provideImageTaskDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideImageTaskDaoFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
    // Placed among the database lines but depends only on provider2, which was assigned earlier,
    // so its position is valid.
    this.provideMultiDropApi$app_productionReleaseProvider =
        SingleCheck.provider(
            NetworkModuleForMultiPart_ProvideMultiDropApi$app_productionReleaseFactory.create(
                provideRetrofitInterface$app_productionReleaseProvider2));
    // DoubleCheck keeps one MultiDropDao per component, so SummaryFragment and
    // MultiDropTaskListViewModel see the same DAO object.
    this.provideMultiDropDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideMultiDropDaoFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
    // Same caching as the DAO above. This instance feeds three injectors under different field
    // names.
    this.provideMultiDropCompleteDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideMultiDropCompleteDaoFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
  }

  @Override
  public void inject(Application application) {}

  /**
   * Each overload from here down delegates to a private injectX helper and discards the instance
   * that helper returns.
   */
  @Override
  public void inject(LoginViewModel model) {
    injectLoginViewModel(model);
  }

  @Override
  public void inject(LocationService service) {
    injectLocationService(service);
  }

  @Override
  public void inject(HistoryTaskViewModel model) {
    injectHistoryTaskViewModel(model);
  }

  @Override
  public void inject(TaskListViewModel model) {
    injectTaskListViewModel(model);
  }

  @Override
  public void inject(TaskDetailViewModel model) {
    injectTaskDetailViewModel(model);
  }

  @Override
  public void inject(TaskOperationViewModel model) {
    injectTaskOperationViewModel(model);
  }

  @Override
  public void inject(SettingViewModel model) {
    injectSettingViewModel(model);
  }

  /**
   * Splash injection is the widest: it creates four repositories and reads the shared preference
   * helper.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(SettingFragment fragment) {
    injectSettingFragment(fragment);
  }

  @Override
  public void inject(TaskOperationFragment fragment) {
    injectTaskOperationFragment(fragment);
  }

  @Override
  public void inject(ReceiveArriveViewModel model) {
    injectReceiveArriveViewModel(model);
  }

  @Override
  public void inject(ReceiveDetailViewModel model) {
    injectReceiveDetailViewModel(model);
  }

  @Override
  public void inject(ReceiveArriveFragment fragment) {
    injectReceiveArriveFragment(fragment);
  }

  @Override
  public void inject(TaskListFragment fragment) {
    injectTaskListFragment(fragment);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(SwitchView view) {
    injectSwitchView(view);
  }

  @Override
  public void inject(AppFirebaseMessagingService service) {
    injectAppFirebaseMessagingService(service);
  }

  /**
   * MainFragment receives five dependencies; see injectMainFragment.
   */
  @Override
  public void inject(MainFragment fragment) {
    injectMainFragment(fragment);
  }

  @Override
  public void inject(CustomerSignViewModel model) {
    injectCustomerSignViewModel(model);
  }

  @Override
  public void inject(MultiDropTaskListViewModel model) {
    injectMultiDropTaskListViewModel(model);
  }

  @Override
  public void inject(MutiDropTaskDetailViewModel model) {
    injectMutiDropTaskDetailViewModel(model);
  }

  @Override
  public void inject(SummaryViewModel model) {
    injectSummaryViewModel(model);
  }

  @Override
  public void inject(ReasonViewModel model) {
    injectReasonViewModel(model);
  }

  @Override
  public void inject(MutiDropTaskDetailFragment fragment) {
    injectMutiDropTaskDetailFragment(fragment);
  }

  @Override
  public void inject(MultiDropMainFragment fragment) {
    injectMultiDropMainFragment(fragment);
  }

  @Override
  public void inject(SummaryFragment fragment) {
    injectSummaryFragment(fragment);
  }

  @Override
  public void inject(MultiDropTaskHistoryViewModel model) {
    injectMultiDropTaskHistoryViewModel(model);
  }

  @Override
  public void inject(DestinationDetailFragment fragment) {
    injectDestinationDetailFragment(fragment);
  }

  @Override
  public void inject(ReceiveDetailFragment fragment) {
    injectReceiveDetailFragment(fragment);
  }

  @Override
  public void inject(DestinationArriveFragment fragment) {
    injectDestinationArriveFragment(fragment);
  }

  /**
   * Sets fields on an existing instance rather than constructing it. The returned reference is the
   * same object that was passed in.
   */
  private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
    LoginViewModel_MembersInjector.injectLoginRepository(instance, getLoginRepository());
    LoginViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * The preference helper given to the location service is the same cached object the ViewModels
   * receive. The NotiRepository is new for each service instance injected.
   */
  private LocationService injectLocationService(LocationService instance) {
    LocationService_MembersInjector.injectPrefsHelper(instance, proViderPrefHelperProvider.get());
    LocationService_MembersInjector.injectNotiRepository(instance, getNotiRepository());
    return instance;
  }

  /**
   * Produces one new TaskRepository plus the shared preference helper for the history screen.
   */
  private HistoryTaskViewModel injectHistoryTaskViewModel(HistoryTaskViewModel instance) {
    HistoryTaskViewModel_MembersInjector.injectTaskRepository(
        instance, getTaskRepository());
    HistoryTaskViewModel_MembersInjector.injectPrefsHelper(instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * Trace: getTaskRepository and getAutoReceiveRepository each call provideContextProvider.get().
   * The first of these calls in the component creates the Context; the second returns the cached
   * one. Each repository object itself is new.
   */
  private TaskListViewModel injectTaskListViewModel(TaskListViewModel instance) {
    TaskListViewModel_MembersInjector.injectTaskRepository(instance, getTaskRepository());
    TaskListViewModel_MembersInjector.injectAutoReceiveRepository(
        instance, getAutoReceiveRepository());
    TaskListViewModel_MembersInjector.injectPrefsHelper(instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * Detail screen gets its own TaskRepository over the shared TaskApi.
   */
  private TaskDetailViewModel injectTaskDetailViewModel(TaskDetailViewModel instance) {
    TaskDetailViewModel_MembersInjector.injectTaskRepository(instance, getTaskRepository());
    TaskDetailViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * This ViewModel spans both HTTP clients. OperationRepository goes through the multipart
   * Retrofit, while the task and auto-receive repositories go through the first one.
   */
  private TaskOperationViewModel injectTaskOperationViewModel(TaskOperationViewModel instance) {
    TaskOperationViewModel_MembersInjector.injectOperationRepository(
        instance, getOperationRepository());
    TaskOperationViewModel_MembersInjector.injectTaskRepository(instance, getTaskRepository());
    TaskOperationViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    TaskOperationViewModel_MembersInjector.injectAutoReceiveRepository(
        instance, getAutoReceiveRepository());
    return instance;
  }

  /**
   * Shares the preference helper with SettingFragment, so values written through one are visible
   * through the other's object.
   */
  private SettingViewModel injectSettingViewModel(SettingViewModel instance) {
    SettingViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    SettingViewModel_MembersInjector.injectSetOnLineRepository(instance, getSetOnLineRepository());
    return instance;
  }

  /**
   * Builds four new repositories (UserInfo, Master, Task, AutoReceive), which makes four Context
   * get() calls; at most the first creates the Context. Each of the four APIs is resolved from the
   * first Retrofit client.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPrefsHelperModule(instance, proViderPrefHelperProvider.get());
    SplashActivity_MembersInjector.injectUserInfoRepository(instance, getUserInfoRepository());
    SplashActivity_MembersInjector.injectMasterRepository(instance, getMasterRepository());
    SplashActivity_MembersInjector.injectTaskRepository(instance, getTaskRepository());
    SplashActivity_MembersInjector.injectAutoReceiveRepository(
        instance, getAutoReceiveRepository());
    return instance;
  }

  /**
   * Requesting ImageTaskDao here creates the database if no earlier injection has done so.
   */
  private SettingFragment injectSettingFragment(SettingFragment instance) {
    SettingFragment_MembersInjector.injectPrefsHelperModule(instance, proViderPrefHelperProvider.get());
    SettingFragment_MembersInjector.injectImageTaskDao(instance, provideImageTaskDaoProvider.get());
    return instance;
  }

  /**
   * Gets only cached objects: the preference helper and the image DAO. No repository is built.
   */
  private TaskOperationFragment injectTaskOperationFragment(TaskOperationFragment instance) {
    TaskOperationFragment_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    TaskOperationFragment_MembersInjector.injectImageTaskDao(
        instance, provideImageTaskDaoProvider.get());
    return instance;
  }

  /**
   * Same dependency mix as ReceiveDetailViewModel: operation and task repositories, each new, plus
   * the shared preference helper.
   */
  private ReceiveArriveViewModel injectReceiveArriveViewModel(ReceiveArriveViewModel instance) {
    ReceiveArriveViewModel_MembersInjector.injectOperationRepository(
        instance, getOperationRepository());
    ReceiveArriveViewModel_MembersInjector.injectTaskRepository(instance, getTaskRepository());
    ReceiveArriveViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * Receives separate repository objects from ReceiveArriveViewModel, although both wrap the same
   * cached API instances.
   */
  private ReceiveDetailViewModel injectReceiveDetailViewModel(ReceiveDetailViewModel instance) {
    ReceiveDetailViewModel_MembersInjector.injectOperationRepository(
        instance, getOperationRepository());
    ReceiveDetailViewModel_MembersInjector.injectTaskRepository(instance, getTaskRepository());
    ReceiveDetailViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * The arrive and detail fragments all receive the one cached ImageTaskDao.
   */
  private ReceiveArriveFragment injectReceiveArriveFragment(ReceiveArriveFragment instance) {
    ReceiveArriveFragment_MembersInjector.injectImageTaskDao(
        instance, provideImageTaskDaoProvider.get());
    return instance;
  }

  /**
   * Only the preference helper is injected into the task list fragment.
   */
  private TaskListFragment injectTaskListFragment(TaskListFragment instance) {
    TaskListFragment_MembersInjector.injectPrefsHelper(instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * MainActivity's TaskRepository is a different object from MainFragment's, but both call the
   * same TaskApi.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPrefsHelperModule(instance, proViderPrefHelperProvider.get());
    MainActivity_MembersInjector.injectTaskRepository(instance, getTaskRepository());
    MainActivity_MembersInjector.injectAutoReceiveRepository(instance, getAutoReceiveRepository());
    return instance;
  }

  /**
   * A custom view is injected here too, receiving its own AutoReceiveRepository along with the
   * shared preference helper.
   */
  private SwitchView injectSwitchView(SwitchView instance) {
    SwitchView_MembersInjector.injectPrefsHelperModule(instance, proViderPrefHelperProvider.get());
    SwitchView_MembersInjector.injectAutoReceiveRepository(
        instance, getAutoReceiveRepository());
    return instance;
  }

  /**
   * The messaging service gets only the shared preference helper.
   */
  private AppFirebaseMessagingService injectAppFirebaseMessagingService(
      AppFirebaseMessagingService instance) {
    AppFirebaseMessagingService_MembersInjector.injectPrefsHelper(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * Mixes three newly built repositories with two cached singletons, the preference helper and the
   * image DAO. Injecting this fragment twice yields new repositories but the same DAO and
   * preference helper.
   */
  private MainFragment injectMainFragment(MainFragment instance) {
    MainFragment_MembersInjector.injectSetOnLineRepository(instance, getSetOnLineRepository());
    MainFragment_MembersInjector.injectAutoReceiveRepository(instance, getAutoReceiveRepository());
    MainFragment_MembersInjector.injectPrefsHelperModule(instance, proViderPrefHelperProvider.get());
    MainFragment_MembersInjector.injectTaskRepository(instance, getTaskRepository());
    MainFragment_MembersInjector.injectImageTaskDao(instance, provideImageTaskDaoProvider.get());
    return instance;
  }

  /**
   * Gets a fresh MultiTaskRepository, built on the multipart client.
   */
  private CustomerSignViewModel injectCustomerSignViewModel(CustomerSignViewModel instance) {
    CustomerSignViewModel_MembersInjector.injectMultiTaskRepository(
        instance, getMultiTaskRepository());
    CustomerSignViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * The setter named injectTaskRepository receives a MultiTaskRepository here, not a
   * TaskRepository. The two DAOs it gets are the same cached instances SummaryFragment gets.
   */
  private MultiDropTaskListViewModel injectMultiDropTaskListViewModel(
      MultiDropTaskListViewModel instance) {
    MultiDropTaskListViewModel_MembersInjector.injectTaskRepository(
        instance, getMultiTaskRepository());
    MultiDropTaskListViewModel_MembersInjector.injectDao(instance, provideMultiDropDaoProvider.get());
    MultiDropTaskListViewModel_MembersInjector.injectDaoComplete(
        instance, provideMultiDropCompleteDaoProvider.get());
    MultiDropTaskListViewModel_MembersInjector.injectPrefsHelper(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * Same pair of dependencies as the Summary and Reason ViewModels; each gets its own repository
   * object.
   */
  private MutiDropTaskDetailViewModel injectMutiDropTaskDetailViewModel(
      MutiDropTaskDetailViewModel instance) {
    MutiDropTaskDetailViewModel_MembersInjector.injectMultiTaskRepository(
        instance, getMultiTaskRepository());
    MutiDropTaskDetailViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * MultiTaskRepository is rebuilt for this ViewModel, while the preference helper is shared.
   */
  private SummaryViewModel injectSummaryViewModel(SummaryViewModel instance) {
    SummaryViewModel_MembersInjector.injectMultiTaskRepository(
        instance, getMultiTaskRepository());
    SummaryViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * Receives its own MultiTaskRepository alongside the shared preference helper.
   */
  private ReasonViewModel injectReasonViewModel(ReasonViewModel instance) {
    ReasonViewModel_MembersInjector.injectMultiTaskRepository(
        instance, getMultiTaskRepository());
    ReasonViewModel_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * Only the preference helper; this fragment gets no repository.
   */
  private MutiDropTaskDetailFragment injectMutiDropTaskDetailFragment(
      MutiDropTaskDetailFragment instance) {
    MutiDropTaskDetailFragment_MembersInjector.injectPrefsHelper(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * The multi-drop main fragment also receives just the preference helper.
   */
  private MultiDropMainFragment injectMultiDropMainFragment(MultiDropMainFragment instance) {
    MultiDropMainFragment_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * Takes both multi-drop DAOs directly from their DoubleCheck providers, so any records it works
   * with go through the same DAO objects as the task list ViewModel.
   */
  private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
    SummaryFragment_MembersInjector.injectPrefsHelperModule(
        instance, proViderPrefHelperProvider.get());
    SummaryFragment_MembersInjector.injectDao(instance, provideMultiDropDaoProvider.get());
    SummaryFragment_MembersInjector.injectDaoComplete(
        instance, provideMultiDropCompleteDaoProvider.get());
    return instance;
  }

  /**
   * injectDao here is given the completed-drop DAO, not MultiDropDao. injectTaskRepository again
   * receives a MultiTaskRepository.
   */
  private MultiDropTaskHistoryViewModel injectMultiDropTaskHistoryViewModel(
      MultiDropTaskHistoryViewModel instance) {
    MultiDropTaskHistoryViewModel_MembersInjector.injectTaskRepository(
        instance, getMultiTaskRepository());
    MultiDropTaskHistoryViewModel_MembersInjector.injectDao(
        instance, provideMultiDropCompleteDaoProvider.get());
    MultiDropTaskHistoryViewModel_MembersInjector.injectPrefsHelper(
        instance, proViderPrefHelperProvider.get());
    return instance;
  }

  /**
   * Only the cached image DAO is set on the destination detail fragment.
   */
  private DestinationDetailFragment injectDestinationDetailFragment(
      DestinationDetailFragment instance) {
    DestinationDetailFragment_MembersInjector.injectImageTaskDao(
        instance, provideImageTaskDaoProvider.get());
    return instance;
  }

  /**
   * The receive detail fragment likewise receives only the shared image DAO.
   */
  private ReceiveDetailFragment injectReceiveDetailFragment(ReceiveDetailFragment instance) {
    ReceiveDetailFragment_MembersInjector.injectImageTaskDao(
        instance, provideImageTaskDaoProvider.get());
    return instance;
  }

  /**
   * Same single dependency as the other arrive and detail fragments.
   */
  private DestinationArriveFragment injectDestinationArriveFragment(
      DestinationArriveFragment instance) {
    DestinationArriveFragment_MembersInjector.injectImageTaskDao(
        instance, provideImageTaskDaoProvider.get());
    return instance;
  }

  /**
   * Holds only the two modules that initialize reads. The network providers are built through
   * factory create() calls that take no module instance.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DatabaseModule databaseModule;

    private Builder() {}

    /**
     * Returns the ApplicationComponent interface. The Builder's module fields become the
     * component's configuration, read once by initialize.
     */
    public ApplicationComponent build() {
      // Context, preference helper and Application all come from this module, so building without
      // it is refused with an IllegalStateException naming the module's canonical class name.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The database module is optional; a default instance is created when the caller never set
      // one.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerApplicationComponent(this);
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Deprecated
    public Builder networkModuleForMultiPart(NetworkModuleForMultiPart networkModuleForMultiPart) {
      Preconditions.checkNotNull(networkModuleForMultiPart);
      return this;
    }

    /**
     * checkNotNull throws NullPointerException at this call if given null, so the failure surfaces
     * here rather than at build(). Calling it again replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional override of the default database module. Like the setter above, it rejects null
     * immediately, and the last value set before build() wins.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
