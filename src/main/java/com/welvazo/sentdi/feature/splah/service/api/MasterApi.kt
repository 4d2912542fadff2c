package com.welvazo.sentdi.feature.splah.service.api

import com.welvazo.sentdi.feature.splah.service.model.VersionModel
import com.ttawatchai.networklibrary.model.BaseResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends the OS and version strings for a server-side version check.
 */
interface MasterApi {
    @POST("/api/Master/CheckAppVersion")
    fun checkVersionApp(@Body model: VersionModel): Call<BaseResponse>
}
