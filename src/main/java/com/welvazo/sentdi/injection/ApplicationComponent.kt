/*
 * Declares the app-wide Dagger component that assembles network, multipart-network, application
 * and database bindings into one object graph. Callers hand themselves to one of the inject
 * overloads, and the generated code fills that type's @Inject fields from the graph. Dagger picks
 * the overload by the argument's declared type and injects only members visible on that type. A
 * class therefore needs its own overload here before it can call inject(this).
 */
package com.welvazo.sentdi.injection

import android.app.Application
import com.welvazo.sentdi.fcm.AppFirebaseMessagingService
import com.welvazo.sentdi.feature.login.presentation.LoginViewModel
import com.welvazo.sentdi.feature.multidrop.presentation.main.MultiDropMainFragment
import com.welvazo.sentdi.feature.multidrop.presentation.reason.ReasonViewModel
import com.welvazo.sentdi.feature.multidrop.presentation.sign.CustomerSignViewModel
import com.welvazo.sentdi.feature.multidrop.presentation.summary.SummaryFragment
import com.welvazo.sentdi.feature.multidrop.presentation.summary.SummaryViewModel
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailFragment
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailViewModel
import com.welvazo.sentdi.feature.multidrop.presentation.taskHistory.MultiDropTaskHistoryViewModel
import com.welvazo.sentdi.feature.multidrop.presentation.taskList.MultiDropTaskListViewModel
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationFragment
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationViewModel
import com.welvazo.sentdi.feature.operation.presentation.destination.DestinationArriveFragment
import com.welvazo.sentdi.feature.operation.presentation.destinationcheckin.DestinationDetailFragment
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveFragment
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveViewModel
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailFragment
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailViewModel
import com.welvazo.sentdi.feature.setting.presentation.SettingFragment
import com.welvazo.sentdi.feature.setting.presentation.SettingViewModel
import com.welvazo.sentdi.feature.splah.SplashActivity
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.feature.task.presentation.main.MainFragment
import com.welvazo.sentdi.feature.task.presentation.taskDetail.TaskDetailViewModel
import com.welvazo.sentdi.feature.task.presentation.taskHistory.HistoryTaskViewModel
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListFragment
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListViewModel
import com.welvazo.sentdi.injection.module.ApplicationModule
import com.welvazo.sentdi.injection.module.DatabaseModule
import com.welvazo.sentdi.injection.module.NetworkModule
import com.welvazo.sentdi.injection.module.NetworkModuleForMultiPart
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.utills.customeView.SwitchView
import dagger.Component
import javax.inject.Singleton

/**
 * DatabaseModule's providers take an Application and NetworkModule declares none, so a listed
 * module must supply that binding or the graph fails to compile.
 */
@Component(modules = [(NetworkModule::class),
    (NetworkModuleForMultiPart::class),
    (ApplicationModule::class),
    (DatabaseModule::class)])
@Singleton
interface ApplicationComponent {
    fun inject(application: Application)
    fun inject(target: AppFirebaseMessagingService)
    /**
     * Overloads for ViewModels serve classes that are built without constructor arguments and so
     * must request their fields themselves.
     */
    fun inject(loginViewModel: LoginViewModel)
    fun inject(multiDropMainFragment: MultiDropMainFragment)
    fun inject(reasonViewModel: ReasonViewModel)
    fun inject(customerSignViewModel: CustomerSignViewModel)
    fun inject(summaryFragment: SummaryFragment)
    fun inject(summaryViewModel: SummaryViewModel)
    fun inject(mutiDropTaskDetailFragment: MutiDropTaskDetailFragment)
    fun inject(mutiDropTaskDetailViewModel: MutiDropTaskDetailViewModel)
    fun inject(multiDropTaskHistoryViewModel: MultiDropTaskHistoryViewModel)
    fun inject(multiDropTaskListViewModel: MultiDropTaskListViewModel)
    fun inject(taskOperationFragment: TaskOperationFragment)
    fun inject(taskOperationViewModel: TaskOperationViewModel)
    fun inject(destinationArriveFragment: DestinationArriveFragment)
    fun inject(destinationDetailFragment: DestinationDetailFragment)
    fun inject(receiveArriveFragment: ReceiveArriveFragment)
    fun inject(receiveArriveViewModel: ReceiveArriveViewModel)
    fun inject(receiveDetailFragment: ReceiveDetailFragment)
    fun inject(receiveDetailViewModel: ReceiveDetailViewModel)
    fun inject(settingFragment: SettingFragment)
    fun inject(settingViewModel: SettingViewModel)
    /**
     * Activities, fragments, the service and the custom view are created by the Android framework
     * rather than by Dagger, so field injection is the only way they receive dependencies.
     */
    fun inject(splashActivity: SplashActivity)
    fun inject(mainActivity: MainActivity)
    fun inject(mainFragment: MainFragment)
    fun inject(taskDetailViewModel: TaskDetailViewModel)
    fun inject(historyTaskViewModel: HistoryTaskViewModel)
    fun inject(taskListFragment: TaskListFragment)
    /**
     * TaskListViewModel calls this from its init block, because its Factory constructs it with no
     * arguments.
     */
    fun inject(myTaskViewModel: TaskListViewModel)
    fun inject(locationService: LocationService)
    /**
     * A View subclass can call this overload once it has an instance of the component.
     */
    fun inject(switchView: SwitchView)
}
