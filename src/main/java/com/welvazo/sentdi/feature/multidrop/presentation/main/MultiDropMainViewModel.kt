/*
 * Holds the shown task in a LiveData, which the main fragment fills from its arguments and then
 * reads for the title and id. The factory builds the view model with no arguments.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvazo.sentdi.feature.task.data.model.TaskListModel

class MultiDropMainViewModel() : ViewModel() {

    var data: MutableLiveData<TaskListModel> = MutableLiveData()

    class Factory : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MultiDropMainViewModel() as T
        }
    }

}
