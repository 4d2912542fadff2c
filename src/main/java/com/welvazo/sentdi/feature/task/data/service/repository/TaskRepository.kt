/*
 * Forwards each task request from the screens to TaskApi. Every method builds the Retrofit Call,
 * gives it and the injected Context to a newly created NetworkCall, and returns the
 * MutableLiveData from makeCall. Callers then observe a Resource whose status decides whether its
 * data or its message applies. The repository keeps no state of its own besides its two
 * constructor values, so its calls do not depend on each other or on their order.
 */
package com.welvazo.sentdi.feature.task.data.service.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.welvazo.sentdi.feature.task.data.model.ImportMutiDropModel
import com.welvazo.sentdi.feature.task.data.model.TaskDetailModelResponse
import com.welvazo.sentdi.feature.task.data.model.TaskListResponse
import com.welvazo.sentdi.feature.task.data.service.api.TaskApi
import com.ttawatchai.networklibrary.NetworkCall
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource

import javax.inject.Inject

/**
 * Context is held only to be passed into each makeCall. apiService is the TaskApi that builds the
 * Calls.
 */
class TaskRepository @Inject constructor(val context: Context, private val apiService: TaskApi) {

    /**
     * The arguments are passed through unchanged in the same order as the path segments of
     * TaskApi.receiveTask.
     */
    fun receiveTask(id: String, latitude: String, longitude: String, empCode: String): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall().makeCall(context, apiService.receiveTask(id,latitude,longitude,empCode))
    }

    fun getTask(data: String): MutableLiveData<Resource<TaskListResponse>> {
        return NetworkCall().makeCall(context, apiService.getTask(data))
    }

    /**
     * MainActivity calls this twice in one flow: first to show a pushed task, then again after
     * auto-receiving it.
     */
    fun getTaskDeatail(data: String): MutableLiveData<Resource<TaskDetailModelResponse>> {
        return NetworkCall().makeCall(context, apiService.getTaskDetail(data))
    }

    fun getTaskHisTory(data: String): MutableLiveData<Resource<TaskListResponse>> {
        return NetworkCall().makeCall(context, apiService.getTaskHisTory(data))
    }

    fun setPaymentFlag(data: String): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall().makeCall(context, apiService.setPaymentFlag(data))
    }

    fun importMutiDropTask(data:ImportMutiDropModel): MutableLiveData<Resource<BaseResponse>> {
        return NetworkCall().makeCall(context, apiService.importMutiDropTask(data))
    }
}
