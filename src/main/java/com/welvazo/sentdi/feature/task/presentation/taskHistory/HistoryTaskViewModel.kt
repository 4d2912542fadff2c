/*
 * Loads the task history for the account id held in prefsHelper and publishes the result through
 * LiveData. A successful load sets data; any other status sets callServiceFail to the response
 * message. The repository and prefs are injected in init, so MainApplication.dataComponent must
 * exist before this view model is created.
 */
package com.welvazo.sentdi.feature.task.presentation.taskHistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.feature.task.data.model.TaskListResponse
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.networklibrary.model.Status

import javax.inject.Inject

class HistoryTaskViewModel : ViewModel() {

    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var prefsHelper: PrefsHelperModule

    var taskList = MutableLiveData<List<TaskListModel>>()
    var data = MutableLiveData<TaskListResponse>()
    var callServiceFail = MutableLiveData<String>()

    init {
        MainApplication.dataComponent.inject(this)
    }

    fun initTask() {
        // Each call subscribes to a fresh repository LiveData, and every value it emits goes to
        // data or callServiceFail.
        taskRepository.getTaskHisTory(prefsHelper.accId).observeForever {
            if (it.status == Status.SUCCESS && it != null) {
                data.value = it.data
            } else {
                callServiceFail.value = it.message
            }
        }
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always returns a new HistoryTaskViewModel, whatever class is requested; the cast is
         * unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HistoryTaskViewModel() as T
        }
    }


}
