/*
 * Wraps SetOnlineApi so callers get observable results. Each method builds the Retrofit Call from
 * its model and hands it, with the injected Context, to a new NetworkCall, whose makeCall returns
 * the MutableLiveData of Resource the caller observes. No state is kept between calls apart from
 * the two injected dependencies.
 */
package com.welvazo.sentdi.feature.setting.data.service.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welvazo.sentdi.feature.setting.data.model.LogoutsModel
import com.welvazo.sentdi.feature.setting.data.model.SetOnlineStatusModel
import com.welvazo.sentdi.feature.setting.data.service.api.SetOnlineApi
import com.ttawatchai.networklibrary.NetworkCall
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource
import javax.inject.Inject

class SetOnLineRepository @Inject constructor(
    val context: Context, private val apiService: SetOnlineApi
) {
    fun setStatus (data : SetOnlineStatusModel) : MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall<BaseResponse>().makeCall(context,apiService.setStatus(data))
    }

    fun logout (data : LogoutsModel) : MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall<BaseResponse>().makeCall(context,apiService.logOut(data))
    }

}
