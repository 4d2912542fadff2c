/*
 * Declares two Retrofit POST calls whose paths come from shared constants: one sends an account's
 * auto-accept flag, the other an id, coordinates and employee code; each returns a Call of
 * BaseResponse that runs only when executed or enqueued.
 */
package com.welvazo.sentdi.feature.splah.service.api

import com.welvazo.sentdi.feature.splah.service.model.AutoReceiveModel
import com.welvazo.sentdi.feature.splah.service.model.AutoReceiveTaskModel
import com.welvazo.sentdi.utills.SET_ONLINE_STATUS
import com.welvazo.sentdi.utills.SET_PRE_RECEIVE_TASK
import com.ttawatchai.networklibrary.model.BaseResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AutoReceiveApi {
    @POST(SET_ONLINE_STATUS)
    fun setAutoReceiveOnlineStatus(@Body autoReceiveModel: AutoReceiveModel): Call<BaseResponse>

    @POST(SET_PRE_RECEIVE_TASK)
    fun setAutoReceiveTask(@Body autoReceiveTaskModel: AutoReceiveTaskModel): Call<BaseResponse>
}
