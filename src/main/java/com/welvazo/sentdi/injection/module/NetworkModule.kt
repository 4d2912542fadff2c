/*
 * Builds a named Retrofit instance and derives the typed API interfaces from it. Every API
 * provider asks for the Retrofit qualified as "provideRetrofit". That instance is supplied by
 * provideRetrofitInterface with an OkHttp client that stamps headers on each request, a lenient
 * Gson converter and an RxJava2 call adapter. @Reusable lets Dagger cache these objects without
 * binding them to the component's lifetime, so another Retrofit and client may be built later.
 */
package com.welvazo.sentdi.injection.module

import android.util.Log
import com.welvazo.sentdi.feature.login.data.service.api.LoginApi
import com.welvazo.sentdi.feature.setting.data.service.api.SetOnlineApi
import com.welvazo.sentdi.feature.splah.service.api.AutoReceiveApi
import com.welvazo.sentdi.feature.splah.service.api.MasterApi
import com.welvazo.sentdi.feature.splah.service.api.UserInfoApi
import com.welvazo.sentdi.feature.task.data.service.api.TaskApi
import com.welvazo.sentdi.tracking.data.service.api.NotiApi
import com.welvazo.sentdi.utills.LOG_TAG
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    @Reusable
    @JvmStatic
    @Provides
    internal fun provideLoginApi(@Named("provideRetrofit") retrofit: Retrofit): LoginApi {
        return retrofit.create(LoginApi::class.java)
    }

    @Reusable
    @JvmStatic
    @Provides
    internal fun provideSetOnlineApi(@Named("provideRetrofit") retrofit: Retrofit): SetOnlineApi {
        return retrofit.create(SetOnlineApi::class.java)
    }

    @Reusable
    @JvmStatic
    @Provides
    internal fun provideTaskApi(@Named("provideRetrofit") retrofit: Retrofit): TaskApi {
        return retrofit.create(TaskApi::class.java)
    }

    @Reusable
    @JvmStatic
    @Provides
    internal fun provideUserInfoApi(@Named("provideRetrofit") retrofit: Retrofit): UserInfoApi {
        return retrofit.create(UserInfoApi::class.java)
    }

    @Reusable
    @JvmStatic
    @Provides
    internal fun provideAutoReceiveApi(@Named("provideRetrofit") retrofit: Retrofit): AutoReceiveApi {
        return retrofit.create(AutoReceiveApi::class.java)
    }

    @Reusable
    @JvmStatic
    @Provides
    internal fun provideNotiApi(@Named("provideRetrofit") retrofit: Retrofit): NotiApi {
        return retrofit.create(NotiApi::class.java)
    }

    @Reusable
    @JvmStatic
    @Provides
    internal fun provideMasterApi(@Named("provideRetrofit") retrofit: Retrofit): MasterApi {
        return retrofit.create(MasterApi::class.java)
    }

    @Reusable
    @JvmStatic
    @Provides
    @Named("provideRetrofit")
    internal fun provideRetrofitInterface(): Retrofit {
        Log.d(LOG_TAG, "Flavor :production")
        Log.d(LOG_TAG, "Flavor :production : https://api.backend.example")

        val builder = OkHttpClient.Builder()
        // Every request carries the JSON content type and the API key header
        builder.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("Content-type", "application/json; charset=utf-8")
                .header("apiKey", "YOUR_API_KEY")
                .build())
        }
        val client = builder.build()

        // Lenient parsing lets Gson accept loosely formed JSON that the strict parser would
        // reject.
        val gson = GsonBuilder().setLenient().create()

        return Retrofit.Builder()
            .baseUrl(System.getProperty("sentdi.backend.url", "https://api.backend.example"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
