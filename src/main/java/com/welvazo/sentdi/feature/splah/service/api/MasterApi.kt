/*
 * Declares one Retrofit POST call that sends an os and version pair to the version-check path and
 * returns a Call of BaseResponse.
 */
package com.welvazo.sentdi.feature.splah.service.api

import com.welvazo.sentdi.feature.splah.service.model.VersionModel
import com.welvazo.sentdi.utills.CHECK_VERSION_APP
import com.ttawatchai.networklibrary.model.BaseResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MasterApi {
    @POST(CHECK_VERSION_APP)
    fun checkVersionApp(@Body model: VersionModel): Call<BaseResponse>
}
