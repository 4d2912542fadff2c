/*
 * Drives a task detail screen: the caller sets info to a listed task, getTaskDetail fetches that
 * task's detail into infoDetail, and receiveTask then accepts the task with a location and the
 * stored employee code. Outcomes reach the screen only through LiveData, as callServiceSuccess,
 * callServiceReceiveSuccess or callServiceFail with the response message.
 */
package com.welvazo.sentdi.feature.task.presentation.taskDetail

import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.task.data.model.TaskDetailModelResponse
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.networklibrary.model.Status

import javax.inject.Inject

class TaskDetailViewModel : ViewModel() {

    init {
        // Injection runs here, so both lateinit dependencies are set before any method can be
        // called.
        MainApplication.dataComponent.inject(this)
    }

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    @Inject
    lateinit var taskRepository: TaskRepository

    var info: MutableLiveData<TaskListModel> = MutableLiveData()
    var infoDetail: MutableLiveData<TaskDetailModelResponse> = MutableLiveData()


    var callServiceSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var callServiceReceiveSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var callServiceFail: MutableLiveData<String> = MutableLiveData()


    fun getTaskDetail() {
        // Throws if info was never set, so the caller must assign a task first.
        info.value!!.apply {
            // Each call attaches a new observer to the LiveData the repository returns.
            taskRepository.getTaskDeatail(this.id.toString()).observeForever { response ->
                if (response.status == Status.SUCCESS) {
                    infoDetail.value = response.data!!
                    callServiceSuccess.value = true

                } else {
                    callServiceFail.value = response.message
                }
            }
        }

    }


    fun receiveTask(location: Location){
        // Reads infoDetail, so getTaskDetail must have succeeded before this is called.
        infoDetail.value!!.apply {
            taskRepository.receiveTask(this.id.toString(),location.latitude.toString(),location.longitude.toString(),prefsHelperModule.empCode).observeForever { response ->
                if(response.status == Status.SUCCESS){
                    // A successful call can still carry an error flag in its body, and that case
                    // also goes to callServiceFail.
                    if(!response.data!!.isError){
                        callServiceReceiveSuccess.value = true
                    }else{
                        callServiceFail.value = response.message
                    }
                }else{
                    callServiceFail.value = response.message
                }
            }
        }

    }


    class Factory() : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a TaskDetailViewModel.
            return TaskDetailViewModel() as T
        }

    }
}
