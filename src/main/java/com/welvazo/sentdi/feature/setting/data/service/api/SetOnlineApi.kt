package com.welvazo.sentdi.feature.setting.data.service.api

import com.welvazo.sentdi.feature.setting.data.model.LogoutsModel
import com.welvazo.sentdi.feature.setting.data.model.SetOnlineStatusModel
import com.ttawatchai.networklibrary.model.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both endpoints post the model as the request body and return the shared BaseResponse wrapper.
 */
interface SetOnlineApi {
    @POST("/api/BikeProfile/SetOnlineStatus")
    fun setStatus(@Body data: SetOnlineStatusModel) : Call<BaseResponse>

    @POST("/api/BikeProfile/Logout")
    fun logOut(@Body data: LogoutsModel) : Call<BaseResponse>
}
