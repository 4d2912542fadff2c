/*
 * Records a hold on a drop with a reason and the device's current position, and loads the list of
 * reason choices. Each request goes through MultiTaskRepository, whose result is observed and
 * copied into this model's LiveData fields for the screen to watch. Both requests report failure
 * through the shared callServiceFail field. Dependencies are injected when the model is built,
 * before either method can run.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.reason

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.multidrop.service.model.HoldTaskModel
import com.welvazo.sentdi.feature.multidrop.service.model.ReasonChoice
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.tracking.location.LocationService
import com.ttawatchai.networklibrary.model.Status
import javax.inject.Inject

class ReasonViewModel : ViewModel() {

    init {
        // Fills the lateinit repository and prefs fields; any method call before this would throw
        // UninitializedPropertyAccessException.
        MainApplication.dataComponent.inject(this)
    }

    @Inject
    lateinit var multiTaskRepository: MultiTaskRepository

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    var callServiceSuccess = MutableLiveData<Boolean>()
    var callChoiceServiceSuccess = MutableLiveData<Boolean>()
    /**
     * Both requests post failures here, so an observer cannot tell which request failed.
     */
    var callServiceFail = MutableLiveData<String>()
    var dataChoice = MutableLiveData<List<ReasonChoice>>()

    /**
     * Without a fix in LocationService.location nothing is sent and callServiceFail says so.
     * Success sets callServiceSuccess; any other status posts its message to callServiceFail.
     */
    fun stampHoldTask(dropId: String, reason: String, reasonCode: String, reasonText: String) {
        val location = LocationService.location
            ?: return run { callServiceFail.value = UtillManager.LOCATION_NULL_MESSAGE }
        // Coordinates are sent as strings. Account values come from stored preferences, and the
        // last field holds the merged reason text.
        multiTaskRepository.setHoldTask(
            HoldTaskModel(
                prefsHelperModule.multiDropId,
                dropId,
                location.latitude.toString(),
                location.longitude.toString(),
                prefsHelperModule.empCode,
                prefsHelperModule.accId,
                reasonCode,
                mergeReason(reason,reasonText)
            )
        ).observeForever {
            if (it.status == Status.SUCCESS) {
                callServiceSuccess.value = true
            } else {
                callServiceFail.value = it.message
            }
        }
    }

    // Appends the free-text reason to the chosen reason text when one was given
    private fun mergeReason(reason: String,reasonText: String):String{
        // For example, reason "late" with reasonText "Closed" gives "Closed, late", while an empty
        // reason gives just "Closed".
        return if(reason.isNotEmpty()){
            "${reasonText}, $reason"
        }else{
            reasonText
        }
    }

    fun getReasonChoice() {
        multiTaskRepository.getReasonChoice().observeForever {
            if (it.status == Status.SUCCESS) {
                // The list is set before the success flag, so an observer of the flag can already
                // read dataChoice.
                dataChoice.value  = it.data
                callChoiceServiceSuccess.value = true
            } else {
                callServiceFail.value = it.message
            }
        }

    }

    @Suppress("UNCHECKED_CAST")
    class Factory : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns a new ReasonViewModel, cast unchecked to the
         * requested type.
         */
        override fun <T :
        ViewModel
        > create(modelClass: Class<T>) = ReasonViewModel() as T
    }

}
