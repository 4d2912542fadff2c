/*
 * Declares the Retrofit endpoints for multi-drop work. GET calls take an id in the path and return
 * open tasks, completed tasks or a summary, and one call returns the reason choices. Four
 * multipart POSTs stamp a drop as delivered; they differ only in whether a signature part, image
 * parts or both are sent. Hold and end-process send a JSON-style body. Each method returns a Call,
 * so no request is made until the caller executes or enqueues it.
 */
package com.welvazo.sentdi.feature.multidrop.service.api

import com.welvazo.sentdi.feature.multidrop.service.model.EndProcessModel
import com.welvazo.sentdi.feature.multidrop.service.model.HoldTaskModel
import com.welvazo.sentdi.feature.multidrop.service.model.ReasonChoice
import com.welvazo.sentdi.feature.multidrop.service.model.SummaryTaskModel
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropCompleteModel
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel
import com.welvazo.sentdi.utills.END_PROCESS
import com.welvazo.sentdi.utills.GET_MULTI_DROP_TASK
import com.welvazo.sentdi.utills.GET_REASON_CHOICE
import com.welvazo.sentdi.utills.GET_SUMMARY_MULTI_DROP_TASK
import com.welvazo.sentdi.utills.STAMP_DROP_TASK_SUCCESS
import com.welvazo.sentdi.utills.STAMP_HOLD_TASK
import com.ttawatchai.networklibrary.model.BaseResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface MultiDropApi {

    @GET("$GET_MULTI_DROP_TASK/{data}")
    fun getMultiDrop(@Path("data")  id:String) : Call<List<TaskMultiDropModel>>

    /**
     * Same path as getMultiDrop; only the type that the response is converted into differs.
     */
    @GET("$GET_MULTI_DROP_TASK/{data}")
    fun getMultiDropComplete(@Path("data")  id:String
    ) : Call<List<TaskMultiDropCompleteModel>>

    @GET("$GET_SUMMARY_MULTI_DROP_TASK/{data}")
    fun getSummaryMultiDrop(@Path("data")  id:String
    ) : Call<SummaryTaskModel>

    @GET(GET_REASON_CHOICE)
    fun getReasonChoice() : Call<List<ReasonChoice>>


    @Multipart
    @POST(STAMP_DROP_TASK_SUCCESS)
    fun sentMultiDropTask(@Part("Id") id: Int,
                          @Part("DropId") dropId: Int,
                          @Part("Lat") lat: String,
                          @Part("Lng") lng: String,
                          @Part("AccId") accId: String,
                          @Part("EmpCode") empCode: String,
                          @Part("IsPayment") payment: Boolean):Call<BaseResponse>

    @Multipart
    @POST(STAMP_DROP_TASK_SUCCESS)
    fun sentMultiDropTask(
        @Part("Id") id: Int,
        @Part("DropId") dropId: Int,
        @Part("Lat") lat: String,
        @Part("Lng") lng: String,
        @Part("AccId") accId: String,
        @Part("EmpCode") empCode: String,
        @Part("IsPayment") payment: Boolean,
        @Part signature: MultipartBody.Part?
    ):Call<BaseResponse>

    @Multipart
    @POST(STAMP_DROP_TASK_SUCCESS)
    fun sentMultiDropTaskAll(
    @Part("Id") id: Int,
    @Part("DropId") dropId: Int,
    @Part("Lat") lat: String,
    @Part("Lng") lng: String,
    @Part("AccId") accId: String,
    @Part("EmpCode") empCode: String,
    @Part("IsPayment") payment: Boolean,
    @Part signature: MultipartBody.Part?,
    @Part images: Array<MultipartBody.Part>
):Call<BaseResponse>


    @Multipart
    @POST(STAMP_DROP_TASK_SUCCESS)
    fun sentMultiDropTaskNoSignature(@Part("Id") id: Int,
                          @Part("DropId") dropId: Int,
                          @Part("Lat") lat: String,
                          @Part("Lng") lng: String,
                          @Part("AccId") accId: String,
                          @Part("EmpCode") empCode: String,
                          @Part("IsPayment") payment: Boolean,
                                     @Part() images: Array<MultipartBody.Part>
    ): Call<BaseResponse>


    @POST(STAMP_HOLD_TASK)
    fun setHoldTask(
        @Body data : HoldTaskModel
    ): Call<BaseResponse>


    @POST(END_PROCESS)
    fun setEndProcess(
        @Body data : EndProcessModel
    ): Call<BaseResponse>
}
