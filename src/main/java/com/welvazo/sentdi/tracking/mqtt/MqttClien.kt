package com.welvazo.sentdi.tracking.mqtt

import android.content.Context
import android.util.Log
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.trackingwithmqttlibrary.mqtt.model.MqttResponse
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.util.UUID

/**
 * Publishes tracking messages to the broker that an MqttResponse from the backend describes.
 *
 * Each MqttResponse this client is given (LocationService passes the MQTT config and the track
 * config) gets its own Paho connection, made on first use. Messages published while that
 * connection is being made wait and go out in order once it is up; a failed attempt drops them
 * and the next publish tries again. A message that Paho refuses because its in-flight window is
 * full waits too, with those after it, until a delivery completes. Other broker failures are
 * logged, not thrown. The constructor's
 * [mqttResponse] is the config the caller makes the client for; setClien and publishMessage name
 * the settings they use.
 */
class MqttClien(private val context: Context, mqttResponse: MqttResponse) {

    companion object {
        private const val TAG = "MqttClien"
    }

    private class Connection(val client: MqttAsyncClient, val options: MqttConnectOptions) {
        val pending = ArrayList<Pair<String, MqttMessage>>()
        var connecting = false
    }

    private val connections = HashMap<MqttResponse, Connection>()

    /**
     * Connects to the broker of [mqttResponse].
     */
    fun setClien(mqttResponse: MqttResponse) {
        connect(connection(mqttResponse))
    }

    /**
     * Publishes [json] to the topic of [mqttResponse] on that settings' broker, connecting first
     * when needed.
     */
    fun publishMessage(mqttResponse: MqttResponse, json: String) {
        val connection = connection(mqttResponse)
        val topic = mqttResponse.topic!!
        val message = MqttMessage(json.toByteArray(Charsets.UTF_8))
        message.qos = mqttResponse.qos
        synchronized(connection) { connection.pending.add(Pair(topic, message)) }
        connect(connection)
    }

    /**
     * The connection for these settings, made on first use. The client id is the settings'
     * prefix, the rider's account id and a random part.
     */
    private fun connection(settings: MqttResponse): Connection =
        connections.getOrPut(settings) {
            val uri = (if (settings.ssl) "ssl://" else "tcp://") + settings.host + ":" + settings.port
            val accId = PrefsHelperModule(context.applicationContext).accId
            val clientId = (settings.clientId ?: "") + accId + "-" + UUID.randomUUID().toString().substring(0, 8)
            val options = MqttConnectOptions()
            if (!settings.username.isNullOrEmpty()) {
                options.userName = settings.username
                options.password = (settings.password ?: "").toCharArray()
            }
            Connection(MqttAsyncClient(uri, clientId, MemoryPersistence()), options).apply {
                client.setCallback(object : MqttCallback {
                    override fun connectionLost(cause: Throwable?) {}
                    override fun messageArrived(topic: String?, message: MqttMessage?) {}
                    override fun deliveryComplete(token: IMqttDeliveryToken?) = synchronized(this@apply) { flush(this@apply) }
                })
            }
        }

    private fun connect(connection: Connection) {
        synchronized(connection) {
            if (connection.client.isConnected) {
                flush(connection)
                return
            }
            if (connection.connecting) return
            connection.connecting = true
        }
        val listener = object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                synchronized(connection) {
                    connection.connecting = false
                    flush(connection)
                }
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                Log.e(TAG, "connect to ${connection.client.serverURI} failed: ${exception?.message}")
                synchronized(connection) {
                    connection.connecting = false
                    connection.pending.clear()
                }
            }
        }
        try {
            connection.client.connect(connection.options, null, listener)
        } catch (e: Exception) {
            listener.onFailure(null, e)
        }
    }

    /**
     * Sends the waiting messages in order until Paho's in-flight window is full; called holding
     * the connection's lock.
     */
    private fun flush(connection: Connection) {
        while (connection.pending.isNotEmpty() && send(connection, connection.pending[0].first, connection.pending[0].second)) {
            connection.pending.removeAt(0)
        }
    }

    /** Publishes the message; false when the in-flight window has no room for it. */
    private fun send(connection: Connection, topic: String, message: MqttMessage): Boolean {
        try {
            connection.client.publish(topic, message)
        } catch (e: Exception) {
            if ((e as? MqttException)?.reasonCode == MqttException.REASON_CODE_MAX_INFLIGHT.toInt()) return false
            Log.e(TAG, "publish to $topic failed: ${e.message}")
        }
        return true
    }
}
