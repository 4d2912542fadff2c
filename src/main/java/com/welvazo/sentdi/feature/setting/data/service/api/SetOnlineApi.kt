/*
 * Declares the Retrofit endpoints for changing the user's online status and logging out; each
 * posts its model as the request body and returns a Call of BaseResponse that still has to be
 * executed.
 */
package com.welvazo.sentdi.feature.setting.data.service.api

import com.welvazo.sentdi.feature.setting.data.model.LogoutsModel
import com.welvazo.sentdi.feature.setting.data.model.SetOnlineStatusModel
import com.welvazo.sentdi.utills.LOGOUT
import com.welvazo.sentdi.utills.SET_ONLINE
import com.ttawatchai.networklibrary.model.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SetOnlineApi {
    @POST(SET_ONLINE)
    fun setStatus(@Body data: SetOnlineStatusModel) : Call<BaseResponse>

    @POST(LOGOUT)
    fun logOut(@Body data: LogoutsModel) : Call<BaseResponse>
}
