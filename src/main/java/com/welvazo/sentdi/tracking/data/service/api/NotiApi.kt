package com.welvazo.sentdi.tracking.data.service.api

import com.welvazo.sentdi.tracking.data.model.GetDataTrackInfoResponse
import com.welvazo.sentdi.tracking.data.model.NotiProfileModel
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.trackingwithmqttlibrary.mqtt.model.MqttResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NotiApi {
    /**
     * A leading slash makes these paths resolve from the host root, so any path in the base URL is
     * dropped.
     */
    @POST("/api/BikeProfile/SaveNotificationProfile")
    fun saveNotiProfile(@Body data: NotiProfileModel): Call<BaseResponse>

    @GET("/api/Master/GetMqttConfig")
    fun getConfigMqtt(): Call<MqttResponse>

    /**
     * Returns the same MqttResponse shape as the MQTT config endpoint.
     */
    @GET("/api/Master/GetTrackConfig")
    fun getTrackConfig(): Call<MqttResponse>

    @GET("/api/Track/GetDataTrackInfo/{data}")
    fun getDataTrackInfo(
        @Path("data") id: String
    ): Call<GetDataTrackInfoResponse>
}
