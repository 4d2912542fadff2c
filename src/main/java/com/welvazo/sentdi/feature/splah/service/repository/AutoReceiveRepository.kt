/*
 * Sends auto-receive settings to the server. Each method passes its model to the matching
 * AutoReceiveApi call and wraps that call, with the injected context, in a new NetworkCall. It
 * returns the MutableLiveData that makeCall gives back.
 */
package com.welvazo.sentdi.feature.splah.service.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welvazo.sentdi.feature.splah.service.api.AutoReceiveApi
import com.welvazo.sentdi.feature.splah.service.model.AutoReceiveModel
import com.welvazo.sentdi.feature.splah.service.model.AutoReceiveTaskModel
import com.ttawatchai.networklibrary.NetworkCall
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource
import javax.inject.Inject

class AutoReceiveRepository @Inject constructor(
    val context: Context,
    private val apiService: AutoReceiveApi
) {

    /**
     * Sends the online-status model; the caller observes the returned LiveData to get the Resource
     * holding the BaseResponse.
     */
    fun setAutoReceive(autoReceiveModel: AutoReceiveModel): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall<BaseResponse>().makeCall(
            context,
            apiService.setAutoReceiveOnlineStatus(autoReceiveModel)
        )
    }

    fun setAutoReceiveTask(autoReceiveTaskModel: AutoReceiveTaskModel): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall<BaseResponse>().makeCall(
            context,
            apiService.setAutoReceiveTask(autoReceiveTaskModel)
        )
    }
}
