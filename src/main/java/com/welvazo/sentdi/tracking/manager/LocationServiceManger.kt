package com.welvazo.sentdi.tracking.manager

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.welvazo.sentdi.tracking.location.LocationService

/**
 * Starts and stops LocationService, which follows the rider while online.
 */
object LocationServiceManger {

    /**
     * The action that LocationService.onStartCommand treats as stop.
     */
    const val ACTION_STOP = "1000"

    /**
     * Starts LocationService as a foreground service; its onStartCommand posts the ongoing
     * notification. Starting it while it runs only delivers another start command.
     */
    fun startTracking(context: Context) {
        ContextCompat.startForegroundService(context, Intent(context, LocationService::class.java))
    }

    /**
     * Sends LocationService the stop intent. Where the system refuses a start from the
     * background, the service is stopped directly instead.
     */
    fun stopTracking(context: Context) {
        val intent = Intent(context, LocationService::class.java)
        intent.action = ACTION_STOP
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            Log.d("LocationServiceManger", e.message.toString())
            context.stopService(Intent(context, LocationService::class.java))
        }
    }
}
