/*
 * Stands in for com.google.firebase.messaging.FirebaseMessagingService of Firebase Cloud Messaging
 * (firebase-messaging). The push and token servers cannot be reached from here, so nothing sends
 * this service intents by itself; the entry points of the real service are kept, so that a test
 * or the start can deliver a push as the push server would:
 *  - start the service (Robolectric.buildService(X::class.java, intent).create().startCommand(0, 1),
 *    or Context.startService on a device) with an intent of action ACTION_MESSAGING_EVENT
 *    ("com.google.firebase.MESSAGING_EVENT") whose extras are the message (see RemoteMessage):
 *    onMessageReceived gets RemoteMessage(extras);
 *  - or with action ACTION_NEW_TOKEN ("com.google.firebase.messaging.NEW_TOKEN") and the extra
 *    "token": onNewToken gets it;
 *  - or call onMessageReceived(RemoteMessage(bundle)) / onNewToken(token) on the service instance.
 * Unlike the real service, which works on a background thread, the intent is handled on the
 * thread that delivers the start command; the service then stops itself for that start.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }

    /**
     * Called for each push message delivered to the app; does nothing unless overridden.
     */
    open fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    /**
     * Called when the push token of this device is new; does nothing unless overridden.
     */
    open fun onNewToken(token: String) {
    }

    final override fun onBind(intent: Intent?): IBinder? = null

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_MESSAGING_EVENT -> onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
            ACTION_NEW_TOKEN -> intent.getStringExtra(EXTRA_TOKEN)?.let { onNewToken(it) }
        }
        stopSelfResult(startId)
        return START_NOT_STICKY
    }
}
