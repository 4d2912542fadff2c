/*
 * Turns the login endpoint into an observable result for the presentation layer. The repository
 * builds the Retrofit call and passes it, with the context, to NetworkCall. The MutableLiveData
 * that comes back carries a Resource with a status, data and message, which the caller observes.
 */
package com.welvazo.sentdi.feature.login.data.service.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welvazo.sentdi.feature.login.data.model.LoginModel
import com.welvazo.sentdi.feature.login.data.model.LoginResponseModel
import com.welvazo.sentdi.feature.login.data.service.api.LoginApi
import com.ttawatchai.networklibrary.NetworkCall
import com.ttawatchai.networklibrary.model.Resource
import javax.inject.Inject

class LoginRepository @Inject constructor(val context: Context,
                                          private val apiService: LoginApi) {

    /**
     * Each call builds a fresh NetworkCall and a fresh Retrofit call from the given credentials.
     */
    fun userLogin(data: LoginModel): MutableLiveData<Resource<LoginResponseModel>> = NetworkCall<LoginResponseModel>().makeCall(context, apiService.userLogin(data))
}
