/*
 * Declares the login endpoint for Retrofit: it posts a LoginModel body to the USER_LOGIN path and
 * returns a Call that runs only when executed or enqueued.
 */
package com.welvazo.sentdi.feature.login.data.service.api

import com.welvazo.sentdi.feature.login.data.model.LoginModel
import com.welvazo.sentdi.feature.login.data.model.LoginResponseModel
import com.welvazo.sentdi.utills.USER_LOGIN
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    @POST(USER_LOGIN)
    fun userLogin(@Body data: LoginModel): Call<LoginResponseModel>
}
