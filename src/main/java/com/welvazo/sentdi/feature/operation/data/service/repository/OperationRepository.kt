/*
 * Wraps each OperationApi endpoint so callers get a MutableLiveData of Resource instead of a raw
 * Call. Each method passes its arguments unchanged, in the same order, to the matching API method.
 * It then hands the Call and the injected context to a new NetworkCall and returns what makeCall
 * yields. The emp parameter fills the EmpCode part.
 */
package com.welvazo.sentdi.feature.operation.data.service.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.welvazo.sentdi.feature.operation.data.service.api.OperationApi
import com.ttawatchai.networklibrary.NetworkCall
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource

import javax.inject.Inject

import okhttp3.MultipartBody

/**
 * The repository holds only the context and the API, so its methods can be called in any order.
 */
class OperationRepository @Inject constructor(val context: Context, private val apiService: OperationApi) {

    /**
     * The image array becomes the unnamed file parts of the receive request.
     */
    fun receiveItem(id: String, lat: String, lng: String, emp: String, image: Array<MultipartBody.Part>): MutableLiveData<Resource<BaseResponse?>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.receiveItem(id, lat, lng, emp, image))
    }

    /**
     * This has the same argument flow as receiveItem, but for the deliver endpoint.
     */
    fun deliverItemSuccess(id: String, lat: String, lng: String, emp: String, image: Array<MultipartBody.Part>): MutableLiveData<Resource<BaseResponse?>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.deliverItemSuccess(id, lat, lng, emp, image))
    }

    /**
     * This forwards to arriveReceive with the same text and file parts.
     */
    fun arriveReceive(id: String, lat: String, lng: String, emp: String, image: Array<MultipartBody.Part>): MutableLiveData<Resource<BaseResponse?>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.arriveReceive(id, lat, lng, emp, image))
    }

    /**
     * This forwards to arriveDestination, whose path constant must match the server exactly.
     */
    fun arriveDestination(id: String, lat: String, lng: String, emp: String, image: Array<MultipartBody.Part>): MutableLiveData<Resource<BaseResponse?>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.arriveDestination(id, lat, lng, emp, image))
    }
}
