/*
 * Holds the login form state and runs the login request. userLogin sends the current username and
 * password through the injected repository and observes the result. On success it stores the
 * account details in preferences and posts true to loginSuccess. Any other status posts the
 * message to callServiceFail. The fragment watches those two fields.
 */
package com.welvazo.sentdi.feature.login.presentation

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.login.data.model.LoginModel
import com.welvazo.sentdi.feature.login.data.model.LoginResponseModel
import com.welvazo.sentdi.feature.login.data.service.repository.LoginRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.utills.customeView.SwitchView
import com.ttawatchai.networklibrary.model.Status
import javax.inject.Inject

class LoginViewModel : ViewModel() {

    @Inject
    lateinit var loginRepository: LoginRepository
    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    init {
        // Runs in init so that the @Inject fields are filled when the object is built, before the
        // property initializers below.
        MainApplication.dataComponent.inject(this)
    }

    val username = ObservableField("")
    val password = ObservableField("")

    var loginSuccess: MutableLiveData<Boolean> = MutableLiveData()

    var callServiceFail: MutableLiveData<String> = MutableLiveData()

    fun userLogin() {
        // The string templates turn a null field value into the text "null" rather than throwing.
        loginRepository.userLogin(LoginModel("${username.get()}", "${password.get()}")).observeForever { received ->
            when (received.status) {
                Status.SUCCESS -> {
                    saveDataTopref(received.data!!)
                }
                else -> {
                    callServiceFail.setValue(received.message)
                }
            }
        }
    }

    private fun saveDataTopref(data: LoginResponseModel) {
        prefsHelperModule.accId = data.accId
        prefsHelperModule.fullname = data.fullName
        prefsHelperModule.empCode = data.empCode
        // Both flags are stored as false whatever the response's isOnline and isAutoReceive
        // strings say.
        prefsHelperModule.isOnline = false
        prefsHelperModule.isAutoReceive = false

        loginSuccess.value = true
        SwitchView.isToggle.value = false
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a LoginViewModel whatever class is requested, so use this factory only for
            // LoginViewModel.
            return LoginViewModel() as T
        }
    }
}
