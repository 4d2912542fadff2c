/*
 * Declares a Retrofit interface with four methods, each returning a Call that has not run yet: a
 * POST with a NotiProfileModel body, two GETs that both parse into MqttResponse, and a GET with an
 * id in its path.
 */
package com.welvazo.sentdi.tracking.data.service.api

import com.welvazo.sentdi.tracking.data.model.GetDataTrackInfoResponse
import com.welvazo.sentdi.tracking.data.model.NotiProfileModel
import com.welvazo.sentdi.utills.GET_DATA_TRACK_INFO
import com.welvazo.sentdi.utills.GET_MQTT
import com.welvazo.sentdi.utills.GET_TRACK_CONFIG
import com.welvazo.sentdi.utills.SAVE_NOTI_PROFILE
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.trackingwithmqttlibrary.mqtt.model.MqttResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NotiApi {
    @POST(SAVE_NOTI_PROFILE)
    fun saveNotiProfile(@Body data: NotiProfileModel): Call<BaseResponse>

    @GET(GET_MQTT)
    fun getConfigMqtt(): Call<MqttResponse>

    @GET(GET_TRACK_CONFIG)
    fun getTrackConfig(): Call<MqttResponse>

    /**
     * The id argument replaces {data}, so an id of A1 requests GET_DATA_TRACK_INFO/A1; Retrofit
     * URL-encodes the value.
     */
    @GET("$GET_DATA_TRACK_INFO/{data}")
    fun getDataTrackInfo(
        @Path("data") id: String
    ): Call<GetDataTrackInfoResponse>
}
