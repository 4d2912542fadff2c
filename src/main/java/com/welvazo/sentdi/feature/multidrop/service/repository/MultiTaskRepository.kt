/*
 * Gives the multi-drop screens one method per MultiDropApi request, and each method returns a
 * MutableLiveData of Resource that callers observe instead of running the request themselves. Each
 * method first builds the Retrofit Call from apiService with its arguments in the same order. It
 * then hands that Call and the injected context to a new NetworkCall, so no call state is shared
 * between methods. Reads cover a drop's tasks, its completed tasks, reason choices and a summary.
 * Writes send a drop receipt in one of four shapes, chosen by whether a signature and images are
 * present, or post an end-process or hold model.
 */
package com.welvazo.sentdi.feature.multidrop.service.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.welvazo.sentdi.feature.multidrop.service.api.MultiDropApi
import com.welvazo.sentdi.feature.multidrop.service.model.EndProcessModel
import com.welvazo.sentdi.feature.multidrop.service.model.HoldTaskModel
import com.welvazo.sentdi.feature.multidrop.service.model.ReasonChoice
import com.welvazo.sentdi.feature.multidrop.service.model.SummaryTaskModel
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropCompleteModel
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel
import com.ttawatchai.networklibrary.NetworkCall
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource

import javax.inject.Inject

import okhttp3.MultipartBody

/**
 * context is only forwarded to every makeCall; apiService supplies every Call the methods wrap.
 */
class MultiTaskRepository @Inject constructor(val context: Context,
                                              private val apiService: MultiDropApi) {

    /**
     * id stays a String here, unlike the Int ids of the receipt methods.
     */
    fun callMultiDrop(id: String): MutableLiveData<Resource<List<TaskMultiDropModel>>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.getMultiDrop(id))
    }

    fun callMultiDropComplete(id: String): MutableLiveData<Resource<List<TaskMultiDropCompleteModel>>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.getMultiDropComplete(id))
    }
    fun getReasonChoice(): MutableLiveData<Resource<List<ReasonChoice>>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.getReasonChoice())
    }
    /**
     * This is the only receipt shape that sends a signature part and an image array together, via
     * sentMultiDropTaskAll.
     */
    fun receiveItemAll(id: Int,
                       dropId: Int,
                       lat: String,
                       lng: String,
                       accId: String,
                       empCode: String,
                       payment: Boolean,
                       signature: MultipartBody.Part,
                       images: Array<MultipartBody.Part>): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.sentMultiDropTaskAll(id, dropId, lat, lng, accId, empCode, payment, signature, images))
    }

    /**
     * This calls the same sentMultiDropTask name as receiveItemNoImage, and the trailing image
     * argument selects the eight-parameter overload.
     */
    fun receiveItem(id: Int,
                    dropId: Int,
                    lat: String,
                    lng: String,
                    accId: String,
                    empCode: String,
                    payment: Boolean,
                    image: MultipartBody.Part): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.sentMultiDropTask(id, dropId, lat, lng, accId, empCode, payment, image))
    }
    /**
     * This uses the seven-argument sentMultiDropTask overload, so no file part is sent.
     */
    fun receiveItemNoImage(id: Int,
                    dropId: Int,
                    lat: String,
                    lng: String,
                    accId: String,
                    empCode: String,
                    payment: Boolean): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.sentMultiDropTask(id, dropId, lat, lng, accId, empCode, payment))
    }

    /**
     * This sends the image array without a signature part, via sentMultiDropTaskNoSignature.
     */
    fun receiveItemNoSignature(id: Int,
                               dropId: Int,
                               lat: String,
                               lng: String,
                               accId: String,
                               empCode: String,
                               payment: Boolean,
                               images: Array<MultipartBody.Part>): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.sentMultiDropTaskNoSignature(id, dropId, lat, lng, accId, empCode, payment, images))
    }
    /**
     * The payload type is nullable, so observers must allow for a missing SummaryTaskModel.
     */
    fun getSummary(id: String): MutableLiveData<Resource<SummaryTaskModel?>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.getSummaryMultiDrop(id))
    }
    /**
     * The whole EndProcessModel goes to the API as one argument, and the result's BaseResponse is
     * nullable.
     */
    fun setEndProcess(endProcessModel: EndProcessModel): MutableLiveData<Resource<BaseResponse?>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.setEndProcess(endProcessModel))
    }
    /**
     * This mirrors setEndProcess but takes a HoldTaskModel.
     */
    fun setHoldTask(holdTaskModel: HoldTaskModel): MutableLiveData<Resource<BaseResponse?>> {
        return NetworkCall()
                .makeCall(context,
                        apiService.setHoldTask(holdTaskModel))
    }



}
