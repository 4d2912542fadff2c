/*
 * Declares a Retrofit GET whose id argument fills the {data} path segment after GET_USER_INFO,
 * answering with a LoginResponseModel.
 */
package com.welvazo.sentdi.feature.splah.service.api

import com.welvazo.sentdi.feature.login.data.model.LoginResponseModel
import com.welvazo.sentdi.utills.GET_USER_INFO

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface UserInfoApi {

    @GET("$GET_USER_INFO/{data}")
    fun getUserInfo(@Path("data") id: String): Call<LoginResponseModel>
}
