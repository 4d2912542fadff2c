/*
 * Keeps the settings screen's state as LiveData: the online toggle, success flags for a status
 * change and a logout, and the last failure message. Its prefs helper and repository are injected
 * in init, so both are set before setOnline or logout can run. Each call builds a request model
 * from stored prefs and observes the repository's result. On success it updates prefs before
 * posting its flag.
 */
package com.welvazo.sentdi.feature.setting.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.setting.data.model.LogoutsModel
import com.welvazo.sentdi.feature.setting.data.model.SetOnlineStatusModel
import com.welvazo.sentdi.feature.setting.data.service.repository.SetOnLineRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.networklibrary.model.Status

import javax.inject.Inject

class SettingViewModel : ViewModel() {
    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    @Inject
    lateinit var setOnLineRepository: SetOnLineRepository

    /**
     * Starts as true, so the toggle shows online until setOnline runs or a failed call rolls it
     * back.
     */
    val isOnline: MutableLiveData<Boolean> = MutableLiveData(true)
    var changeStatusSuccess = MutableLiveData<Boolean>()
    var logoutSuccess = MutableLiveData<Boolean>()
    var callServiceFail = MutableLiveData<String>()

    init {
        MainApplication.dataComponent.inject(this)
    }

    fun setOnline(checked: Boolean) {
        // The UI sees the new value at once, but prefs are written only after the server returns
        // SUCCESS; a failure puts the stored value back.
        this.isOnline.value = checked
        val accId = prefsHelperModule.accId
        val dataModel = SetOnlineStatusModel(accId, checked)

        setOnLineRepository.setStatus(dataModel).observeForever {
            if (it.status == Status.SUCCESS && it != null) {
                this.prefsHelperModule.isOnline = isOnline.value!!
                changeStatusSuccess.value = true
            } else {
                this.isOnline.value = prefsHelperModule.isOnline
                callServiceFail.value = it.message
            }
        }


    }

    fun logout() {
        val accId = prefsHelperModule.accId
        val tokenId = prefsHelperModule.tokenId
        val dataModel = LogoutsModel(accId, tokenId)

        setOnLineRepository.logout(dataModel)
            .observeForever {
                if (it.status == Status.SUCCESS && it != null) {
                    // Prefs are cleared only once the server reports SUCCESS, so a failed logout
                    // keeps accId and tokenId in place for another try.
                    prefsHelperModule.clearPref()
                    logoutSuccess.value = true
                } else {
                    callServiceFail.value = it.message
                }
            }
    }


    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a SettingViewModel whatever modelClass asks for, so this factory fits only
            // requests for this class.
            return SettingViewModel() as T
        }
    }

}
