/*
 * Asks the server about the app version: checkVersionApp passes the VersionModel to
 * MasterApi.checkVersionApp and wraps that call, with the injected context, in a new NetworkCall,
 * returning its MutableLiveData of Resource<BaseResponse>.
 */
package com.welvazo.sentdi.feature.splah.service.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welvazo.sentdi.feature.splah.service.api.MasterApi
import com.welvazo.sentdi.feature.splah.service.model.VersionModel
import com.ttawatchai.networklibrary.NetworkCall
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource
import javax.inject.Inject

class MasterRepository @Inject constructor(
    val context: Context,
    private val apiService: MasterApi
) {

    fun checkVersionApp(versionModel: VersionModel): MutableLiveData<Resource<BaseResponse>> {
        // A fresh NetworkCall is built per request, so calls share no instance.
        return NetworkCall<BaseResponse>().makeCall(
            context,
            apiService.checkVersionApp(versionModel)
        )
    }

}
