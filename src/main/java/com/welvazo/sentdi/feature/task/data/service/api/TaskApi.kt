/*
 * Declares the Retrofit endpoints for delivery tasks: listing current and past tasks, loading one
 * task's detail, importing a multi-drop task, setting a payment flag and receiving a task. Each
 * method only builds a Call and does not execute it. String arguments are placed into the URL
 * path, and TaskRepository hands each Call on to NetworkCall.
 */
package com.welvazo.sentdi.feature.task.data.service.api

import com.welvazo.sentdi.feature.task.data.model.ImportMutiDropModel
import com.welvazo.sentdi.feature.task.data.model.TaskDetailModelResponse
import com.welvazo.sentdi.feature.task.data.model.TaskListResponse
import com.welvazo.sentdi.utills.GET_HISTORY_TASK
import com.welvazo.sentdi.utills.GET_TASK
import com.welvazo.sentdi.utills.GET_TASK_DETAIL
import com.welvazo.sentdi.utills.IMPORT_MULTI_DROP_TASK
import com.welvazo.sentdi.utills.RECEIVE_TASK
import com.welvazo.sentdi.utills.SET_PAYMENT_FLAG
import com.ttawatchai.networklibrary.model.BaseResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TaskApi {

    /**
     * Only the {data} segment changes with the argument. The two trailing segments are always
     * fixed at 0, and getTaskHisTory below uses the same shape.
     */
    @GET("$GET_TASK/{data}/0/0")
    fun getTask(@Path("data") id: String): Call<TaskListResponse>

    @GET("$GET_HISTORY_TASK/{data}/0/0")
    fun getTaskHisTory(@Path("data") id: String): Call<TaskListResponse>

    @GET("$GET_TASK_DETAIL/{data}")
    fun getTaskDetail(@Path("data") id: String): Call<TaskDetailModelResponse>

    /**
     * The model goes in the request body, serialized by whatever converter the Retrofit instance
     * was built with.
     */
    @POST(IMPORT_MULTI_DROP_TASK)
    fun importMutiDropTask(@Body importMutiDropModel: ImportMutiDropModel): Call<BaseResponse>

    @POST("$SET_PAYMENT_FLAG/{data}")
    fun setPaymentFlag(@Path("data") id: String): Call<BaseResponse>

    /**
     * Coordinates and the employee code are sent as path segments, so callers must already have
     * them as strings. The argument order follows id, lat, lng, emp.
     */
    @POST("$RECEIVE_TASK/{id}/{lat}/{lng}/{emp}")
    fun receiveTask(@Path("id") id: String, @Path("lat") latitude: String,@Path("lng") longitude: String,@Path("emp") empCode: String): Call<BaseResponse>
}
