/*
 * Loads the task list for the stored account and exposes it to the UI through LiveData.
 * Construction fills the repositories and preferences from the application's Dagger component.
 * After that, initTask asks the task repository for the account's tasks, routing a successful
 * result into data and any other result's message into callServiceFail.
 */
package com.welvazo.sentdi.feature.task.presentation.taskList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository
import com.welvazo.sentdi.feature.task.data.model.TaskDetailModelResponse
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.feature.task.data.model.TaskListResponse
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.networklibrary.model.Status
import javax.inject.Inject

class TaskListViewModel : ViewModel() {
    @Inject
    lateinit var autoReceiveRepository: AutoReceiveRepository
    @Inject
    lateinit var prefsHelper: PrefsHelperModule
    @Inject
    lateinit var taskRepository: TaskRepository
    init {
        // Runs before the LiveData fields below are initialised. Until this call returns, the
        // lateinit fields are unset and reading them throws.
        MainApplication.dataComponent.inject(this@TaskListViewModel)
    }
    var taskList = MutableLiveData<List<TaskListModel>>()
    var data = MutableLiveData<TaskListResponse>()
    var callServiceFail = MutableLiveData<String>()
    var callServiceSuccess = MutableLiveData<Boolean>()
    var infoDetail = MutableLiveData<TaskDetailModelResponse>()
    var preReceiveTask = MutableLiveData<Boolean>()

    fun initTask(){
        // observeForever has no lifecycle owner, so each call adds an observer that is not removed
        // when a screen stops.
        taskRepository.getTask(prefsHelper.accId).observeForever { result ->
            if(result.status == Status.SUCCESS){
                data.value = result.data
            }else{
                // Any status other than SUCCESS lands here, and result.message is passed on as it
                // is.
                callServiceFail.value = result.message
            }
        }
    }



    class Factory : ViewModelProvider.NewInstanceFactory()

    {
        /**
         * modelClass is not consulted and the cast is unchecked, so this factory only suits
         * requests for TaskListViewModel.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return(TaskListViewModel() as T)

        }
    }

}
