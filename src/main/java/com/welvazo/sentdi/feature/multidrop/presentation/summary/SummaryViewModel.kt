/*
 * Loads the summary of the current multi-drop run and ends that run, both keyed by the multiDropId
 * stored in PrefsHelperModule. Each method starts a repository request, observes the returned
 * LiveData forever, and turns its status into writes on this view model's LiveData fields. Both
 * flows write failures to the shared callServiceFail, so an observer of it cannot tell which
 * request failed.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.multidrop.service.model.EndProcessModel
import com.welvazo.sentdi.feature.multidrop.service.model.SummaryTaskModel
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.tracking.location.LocationService
import com.ttawatchai.networklibrary.model.Status
import javax.inject.Inject

class SummaryViewModel : ViewModel() {

    @Inject
    lateinit var multiTaskRepository: MultiTaskRepository
    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    var data: MutableLiveData<SummaryTaskModel> = MutableLiveData()
    var callServiceSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var callEndProcessSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var callServiceFail: MutableLiveData<String> = MutableLiveData()

    init {
        // Fills the two lateinit fields; any method called before this would throw
        // UninitializedPropertyAccessException.
        MainApplication.dataComponent.inject(this)
    }

    fun getSummaryMultiDropTask() {
        multiTaskRepository.getSummary(prefsHelperModule.multiDropId).observeForever {
            when(it.status) {
                Status.SUCCESS -> {
                    // data is set before the success flag, so an observer reacting to
                    // callServiceSuccess already finds the summary in data.
                    data.value = it.data
                    callServiceSuccess.value = true
                }
                else -> callServiceFail.value = it.message
            }
        }
    }

    fun endProcess() {
        // Both coordinates come from the static last known location; if none is known yet, the !!
        // throws before any request is sent.
        val model = EndProcessModel(
                id = prefsHelperModule.multiDropId,
                lat = LocationService.location!!.latitude.toString(),
                lng = LocationService.location!!.longitude.toString(),
                empCode = prefsHelperModule.empCode,
                accId = prefsHelperModule.accId
        )
        multiTaskRepository.setEndProcess(model).observeForever {
            when(it.status){
                Status.SUCCESS -> callEndProcessSuccess.value = true
                else -> callServiceFail.value = it.message
            }
        }
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a SummaryViewModel, which injects its own
         * dependencies, so no constructor arguments are needed.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SummaryViewModel() as T
        }
    }
}
