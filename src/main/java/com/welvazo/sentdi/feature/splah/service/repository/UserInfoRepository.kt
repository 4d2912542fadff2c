package com.welvazo.sentdi.feature.splah.service.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welvazo.sentdi.feature.login.data.model.LoginResponseModel
import com.welvazo.sentdi.feature.splah.service.api.UserInfoApi
import com.ttawatchai.networklibrary.NetworkCall
import com.ttawatchai.networklibrary.model.Resource
import javax.inject.Inject

class UserInfoRepository @Inject constructor(
    val context: Context,
    private val apiService: UserInfoApi
) {

    /**
     * The id goes straight to apiService.getUserInfo, and the body is typed as
     * LoginResponseModel from the login feature.
     */
    fun getUserInfo(id: String): MutableLiveData<Resource<LoginResponseModel>> {
        return NetworkCall<LoginResponseModel>().makeCall(
            context,
            apiService.getUserInfo(id)
        )
    }

}
