package com.welvazo.sentdi.feature.operation.data.service.api

import com.ttawatchai.networklibrary.model.BaseResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface OperationApi {

    @POST("/api/MobileTask/StampReceiveDate")
    @Multipart
    fun receiveItem(@Part("Id") id: String,
                    @Part("Lat") lat: String,
                    @Part("Lng") lng: String,
                    @Part("EmpCode") empCode: String,
                    @Part filePart: Array<MultipartBody.Part>): Call<BaseResponse>

    @POST("/api/MobileTask/StampDestinationDate")
    @Multipart
    fun deliverItemSuccess(@Part("Id") id: String,
                           @Part("Lat") lat: String,
                           @Part("Lng") lng: String,
                           @Part("EmpCode") empCode: String,
                           @Part image: Array<MultipartBody.Part>): Call<BaseResponse>

    @POST("/api/MobileTask/ArriveReceive")
    @Multipart
    fun arriveReceive(@Part("Id") id: String,
                      @Part("Lat") lat: String,
                      @Part("Lng") lng: String,
                      @Part("EmpCode") empCode: String,
                      @Part image: Array<MultipartBody.Part>): Call<BaseResponse>

    /**
     * The server matches this path exactly as spelled here, so renaming it changes the endpoint.
     */
    @POST("/api/MobileTask/ArriveDestanation")
    @Multipart
    fun arriveDestination(@Part("Id") id: String,
                          @Part("Lat") lat: String,
                          @Part("Lng") lng: String,
                          @Part("EmpCode") empCode: String,
                          @Part image: Array<MultipartBody.Part>): Call<BaseResponse>
}
