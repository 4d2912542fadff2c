/*
 * Stands in for com.google.firebase.messaging.RemoteMessage of Firebase Cloud Messaging
 * (firebase-messaging): a push message as the push server delivers it, built from the extras of
 * its intent (the Bundle constructor, as in the real class). Keys starting with
 * "gcm.notification." (or the short "gcm.n.") carry the notification part ("...title",
 * "...body"); every other String extra, less the "google." / "gcm." keys and "from",
 * "message_type" and "collapse_key", is a data field. The message is then given to the service
 * through FirebaseMessagingService (see there).
 */
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    /**
     * The notification part of a message, the fields the push server shows.
     */
    class Notification internal constructor(val title: String?, val body: String?)

    /**
     * The data fields of the message; empty for a message without any.
     */
    val data: Map<String, String> by lazy {
        val map = LinkedHashMap<String, String>()
        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            if (value is String && !key.startsWith("google.") && !key.startsWith("gcm.")
                && key != "from" && key != "message_type" && key != "collapse_key"
            ) {
                map[key] = value
            }
        }
        map
    }

    /**
     * The notification part, or null for a data-only message.
     */
    val notification: Notification? by lazy {
        if (bundle.keySet().any { it.startsWith(NOTIFICATION_PREFIX) || it.startsWith(SHORT_PREFIX) }) {
            Notification(notificationValue("title"), notificationValue("body"))
        } else {
            null
        }
    }

    private fun notificationValue(name: String): String? =
        bundle.getString(SHORT_PREFIX + name) ?: bundle.getString(NOTIFICATION_PREFIX + name)

    private companion object {
        const val NOTIFICATION_PREFIX = "gcm.notification."
        const val SHORT_PREFIX = "gcm.n."
    }
}
