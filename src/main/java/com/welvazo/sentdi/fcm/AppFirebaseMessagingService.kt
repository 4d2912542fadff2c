/*
 * Receives Firebase Cloud Messaging pushes and turns the message type into flags posted on
 * process-wide LiveData that other screens observe. It also shows a system notification that opens
 * MainActivity. Only messages that carry a notification payload do either; data-only messages are
 * just logged. A refreshed token triggers LocationService.saveToken, and dependencies are injected
 * from the application's Dagger component at construction.
 */
package com.welvazo.sentdi.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.utills.LOG_TAG
import com.welvazo.sentdi.utills.TASK_ASSIGN
import com.welvazo.sentdi.utills.TASK_AUTO_RECEIVE
import com.welvazo.sentdi.utills.TASK_BROADCAST
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

class AppFirebaseMessagingService : FirebaseMessagingService() {


    /**
     * These are static and shared across the process. This class only ever sets them to true or to
     * a task id and never resets them, so observers have to clear them.
     */
    companion object {
        var isReceive = MutableLiveData<Boolean>(false)
        var isAutoReceive = MutableLiveData<Boolean>(false)
        var taskID = MutableLiveData<String>("")
        var isCancel = MutableLiveData<Boolean>(false)
    }

    @Inject
    lateinit var prefsHelper: PrefsHelperModule

    /**
     * Runs at construction time, so MainApplication.onCreate must already have assigned
     * dataComponent.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (remoteMessage.data.isNotEmpty()) {
            Log.d(LOG_TAG, "Message data payload: " + remoteMessage.data)
        }

        if (remoteMessage.notification != null) {
            // A missing type gives null and falls to the else branch, the same as any unknown
            // type.
            when (remoteMessage.data["type"]) {
                TASK_ASSIGN -> {
                    // postValue rather than setValue, because this callback runs off the main
                    // thread.
                    isReceive.postValue(true)
                }
                TASK_AUTO_RECEIVE -> {
                    isAutoReceive.postValue(true)
                    // Posts null when the payload has no task_id entry.
                    taskID.postValue(remoteMessage.data["task_id"])
                }
                // A broadcast changes no flag but still produces the notification built below.
                TASK_BROADCAST -> {

                }
                else -> {
                    isCancel.postValue(true)
                }
            }
            Log.d(LOG_TAG, "Message Notification Body: " + remoteMessage.notification!!.body)
            val builder: NotificationCompat.Builder

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Only create for Android O+
                val id = "ID"
                val name = "Name"
                val notificationChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


                //Sets how notifications from this channel appear on the lock screen
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                //Boolean value to set whether or not show badge.
                notificationChannel.setShowBadge(true)
                //Boolean value to set whether or not lights are enabled for this channel
                notificationChannel.enableLights(true)
                //Boolean value telling if vibration is enabled for this channel
                notificationChannel.enableVibration(true)
                //Long array which sets the vibration pattern
                notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)

                // Once a channel with this id exists, later calls keep its original importance,
                // lights and vibration settings.
                notificationManager.createNotificationChannel(notificationChannel)
                builder = NotificationCompat.Builder(this, notificationChannel.id)
            } else {
                builder = NotificationCompat.Builder(this)
            }
            //Creating an explicit intent
            val intent = Intent(this, MainActivity::class.java)
            // Brings an existing MainActivity to the front and clears the activities above it
            // instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or  Intent.FLAG_ACTIVITY_CLEAR_TOP)

            //Create the pending intent
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            //setting the icon, title and behaviour of the notification
            builder.setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle(remoteMessage.notification!!.body)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 0 means each new message replaces the previous notification rather than
            // adding another.
            notificationManager.notify(0, builder.build())
        }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(LOG_TAG, "Refreshed token: " + token)
        // The token itself is only logged here, because saveToken takes no argument.
        LocationService.saveToken()
    }


}
