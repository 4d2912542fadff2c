/*
 * Turns each NotiApi request into a MutableLiveData of Resource that callers observe for the
 * outcome. Every method builds a new Call from apiService and a new NetworkCall, passing it the
 * injected Context. Nothing is shared between requests, so each method can be called again even
 * though a Retrofit Call runs only once.
 */
package com.welvazo.sentdi.tracking.data.service.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welvazo.sentdi.tracking.data.model.GetDataTrackInfoResponse
import com.welvazo.sentdi.tracking.data.model.NotiProfileModel
import com.welvazo.sentdi.tracking.data.service.api.NotiApi
import com.ttawatchai.networklibrary.NetworkCall
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource
import com.ttawatchai.trackingwithmqttlibrary.mqtt.model.MqttResponse
import javax.inject.Inject

class NotiRepository @Inject constructor(val context: Context, private val apiService: NotiApi) {
    fun saveNotiProfile(data: NotiProfileModel): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall().makeCall(context, apiService.saveNotiProfile(data))
    }

    /**
     * Uses the GET_MQTT endpoint; getTrackConfig below returns the same MqttResponse type from a
     * different path.
     */
    fun getConfig(): MutableLiveData<Resource<MqttResponse>> {
        return NetworkCall().makeCall(context, apiService.getConfigMqtt())
    }

    fun getTrackConfig(): MutableLiveData<Resource<MqttResponse>> {
        return NetworkCall().makeCall(context, apiService.getTrackConfig())
    }

    fun getDataTrackInfo(acc: String): MutableLiveData<Resource<GetDataTrackInfoResponse>> {
        return NetworkCall().makeCall(context, apiService.getDataTrackInfo(acc))
    }
}
