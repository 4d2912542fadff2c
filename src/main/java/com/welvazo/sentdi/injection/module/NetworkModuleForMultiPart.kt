/*
 * Builds one Retrofit client, bound under the name provideRetrofit2, and turns it into the
 * OperationApi and MultiDropApi service proxies. Every request made through that client first
 * passes an interceptor that sets the JSON content type and the apiKey header. The base URL comes
 * from the system property sentdi.backend.url when it is set, and from the built-in default
 * otherwise. Calls can be returned as RxJava 2 types.
 */
package com.welvazo.sentdi.injection.module

import android.util.Log
import com.welvazo.sentdi.feature.multidrop.service.api.MultiDropApi
import com.welvazo.sentdi.feature.operation.data.service.api.OperationApi
import com.welvazo.sentdi.utills.API_KEY
import com.welvazo.sentdi.utills.LOG_TAG
import com.welvazo.sentdi.utills.StringConverterFactory
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.io.IOException
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.jvm.JvmStatic

@Module
object NetworkModuleForMultiPart {
    @Provides
    @Reusable
    @JvmStatic
    internal fun provideOperationApi(@Named("provideRetrofit2") retrofit: Retrofit): OperationApi {
        return retrofit.create(OperationApi::class.java)
    }

    @Provides
    @Reusable
    @JvmStatic
    internal fun provideMultiDropApi(@Named("provideRetrofit2") retrofit: Retrofit): MultiDropApi {
        return retrofit.create(MultiDropApi::class.java)
    }

    @Provides
    @Reusable
    @Named("provideRetrofit2")
    @JvmStatic
    internal fun provideRetrofitInterface(): Retrofit {

        Log.d(LOG_TAG, "Flavor :production")
        Log.d(LOG_TAG, "Flavor :production : " + "https://backend.example")

        val httpbuilder = OkHttpClient.Builder()

        // use Header Interceptor
        httpbuilder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // header() replaces any earlier value under the same name, so a caller's own
                // Content-type or apiKey is overwritten, not duplicated.
                val newRequest = chain.request().newBuilder()
                    .header("Content-type", "application/json; charset=utf-8")
                    .header("apiKey", API_KEY).build()
                return chain.proceed(newRequest)
            }
        })

        val client = httpbuilder.build()

        // Retrofit asks converter factories in the order they were added, so this lenient Gson
        // converts only the types StringConverterFactory declines.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // create Retrofit
        return Retrofit.Builder()
            .baseUrl(System.getProperty("sentdi.backend.url", "https://backend.example"))
            .client(client)
            .addConverterFactory(StringConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
