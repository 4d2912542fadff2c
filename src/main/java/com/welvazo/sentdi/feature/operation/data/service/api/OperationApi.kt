/*
 * Declares four multipart POST endpoints that Retrofit implements at runtime, for receiving and
 * delivering an item and for the two arrival steps. Each endpoint sends the same text parts named
 * Id, Lat, Lng and EmpCode plus an array of file parts, and returns a Call of BaseResponse.
 * OperationRepository wraps each Call in NetworkCall. The paths come from constants in utills, so
 * changing an endpoint URL happens there rather than here.
 */
package com.welvazo.sentdi.feature.operation.data.service.api

import com.welvazo.sentdi.utills.Arrive_DESTINATION
import com.welvazo.sentdi.utills.Arrive_RECEIVE
import com.welvazo.sentdi.utills.DELIVER_ITEM
import com.welvazo.sentdi.utills.RECEIVE_ITEM
import com.ttawatchai.networklibrary.model.BaseResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface OperationApi {

    @POST(RECEIVE_ITEM)
    @Multipart
    fun receiveItem(@Part("Id") id: String,
                    @Part("Lat") lat: String,
                    @Part("Lng") lng: String,
                    @Part("EmpCode") empCode: String,
                    @Part filePart: Array<MultipartBody.Part>): Call<BaseResponse>

    /**
     * This has the same fields as receiveItem, and only the path constant differs.
     */
    @POST(DELIVER_ITEM)
    @Multipart
    fun deliverItemSuccess(@Part("Id") id: String,
                           @Part("Lat") lat: String,
                           @Part("Lng") lng: String,
                           @Part("EmpCode") empCode: String,
                           @Part image: Array<MultipartBody.Part>): Call<BaseResponse>

    /**
     * This uses the same multipart shape as the other endpoints, posted to Arrive_RECEIVE.
     */
    @POST(Arrive_RECEIVE)
    @Multipart
    fun arriveReceive(@Part("Id") id: String,
                      @Part("Lat") lat: String,
                      @Part("Lng") lng: String,
                      @Part("EmpCode") empCode: String,
                      @Part image: Array<MultipartBody.Part>): Call<BaseResponse>

    /**
     * The server matches the path in Arrive_DESTINATION exactly, so respelling it changes the endpoint.
     */
    @POST(Arrive_DESTINATION)
    @Multipart
    fun arriveDestination(@Part("Id") id: String,
                          @Part("Lat") lat: String,
                          @Part("Lng") lng: String,
                          @Part("EmpCode") empCode: String,
                          @Part image: Array<MultipartBody.Part>): Call<BaseResponse>
}
