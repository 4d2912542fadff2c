/*
 * Stands in for NetworkCall of the maker's network library (com.ttawatchai.networklibrary), which
 * no registry serves. Written from its callers: the repositories hand it a Retrofit Call and
 * observe the LiveData it returns.
 */
package com.ttawatchai.networklibrary

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource
import com.ttawatchai.networklibrary.model.Status
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs one Retrofit call and reports its outcome as a Resource. Callers write either
 * NetworkCall<BodyType>() or NetworkCall() (the function below); the body type of each call comes
 * from the Call it is given.
 */
class NetworkCall<T> {

    /**
     * Enqueues [call] and returns the LiveData that receives its outcome once, posted to the main
     * thread (Retrofit's callback thread is not the main thread outside Android). SUCCESS carries
     * the body; an HTTP error status, a failure without an answer, or a BaseResponse body whose
     * isError is set give ERROR with the server's message. [context] is the caller's context; the
     * call itself needs nothing from it.
     */
    fun <R : T> makeCall(context: Context, call: Call<out R>): MutableLiveData<Resource<R>> {
        val result = MutableLiveData<Resource<R>>()
        // Call<out R> only produces R, so reading it as Call<R> is safe.
        @Suppress("UNCHECKED_CAST")
        (call as Call<R>).enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                result.postValue(toResource(response))
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                result.postValue(Resource(Status.ERROR, null, t.message ?: t.toString()))
            }
        })
        return result
    }

    private fun <R> toResource(response: Response<R>): Resource<R> {
        if (response.isSuccessful) {
            val body = response.body()
            val message = (body as? BaseResponse)?.message
            return if (body is BaseResponse && body.isError) {
                Resource(Status.ERROR, body, message)
            } else {
                Resource(Status.SUCCESS, body, message)
            }
        }
        return Resource(Status.ERROR, null, errorMessage(response))
    }

    /**
     * The message of the BaseResponse JSON in the error body, or the HTTP status line when the
     * body carries none.
     */
    private fun errorMessage(response: Response<*>): String {
        val text = try {
            response.errorBody()?.string()
        } catch (e: java.io.IOException) {
            null
        }
        val parsed = try {
            text?.let { Gson().fromJson(it, BaseResponse::class.java) }
        } catch (e: JsonParseException) {
            null
        }
        val message = parsed?.message
        return if (message.isNullOrEmpty()) "HTTP ${response.code()} ${response.message()}".trim() else message
    }
}

/**
 * The NetworkCall() form that the callers use without a type argument: the body type then comes
 * from the Call alone.
 */
fun NetworkCall(): NetworkCall<Any?> = NetworkCall<Any?>()
