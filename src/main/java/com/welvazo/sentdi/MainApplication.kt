/*
 * Application entry point that initialises Fresco and builds the Dagger component once per
 * process. It publishes the component in a static field so services and other classes can inject
 * themselves from it.
 */
package com.welvazo.sentdi

import android.app.Application

import com.welvazo.sentdi.injection.ApplicationComponent
import com.welvazo.sentdi.injection.DaggerApplicationComponent
import com.welvazo.sentdi.injection.module.ApplicationModule
import com.facebook.drawee.backends.pipeline.Fresco

import dagger.Module

@Module
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        //init fresco
        Fresco.initialize(this)

        //dagger
        dataComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        dataComponent.inject(this)

    }

    companion object {
        /**
         * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, so
         * every injector relies on Application.onCreate having already run.
         */
        lateinit var dataComponent: ApplicationComponent
        var isApplicationVisible = true
    }
}
