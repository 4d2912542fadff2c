package com.welvazo.sentdi.injection.module

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Cache

/**
 * Built with the Application in MainApplication.onCreate; the Context it hands out is that same
 * Application, so nothing here holds an Activity.
 */
@Module
class ApplicationModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideApplication(): Application {
        return application
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun proViderPrefHelper(context: Context): PrefsHelperModule {
        return PrefsHelperModule(context)
    }

    /**
     * A 10 MB HTTP response cache in the app's cache directory.
     */
    @Provides
    @Singleton
    fun providesOkHttpCache(context: Context): Cache {
        val cacheSize = 10L * 1024 * 1024
        return Cache(context.cacheDir, cacheSize)
    }
}
