package com.welvazo.sentdi.tracking.mqtt

import android.content.Context
import android.util.Log
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.trackingwithmqttlibrary.mqtt.model.MqttResponse
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.util.ArrayDeque
import java.util.UUID

/**
 * Publishes tracking messages to the broker that an MqttResponse from the backend describes.
 *
 * Connections are kept per broker and login (URI, user, client id prefix, account id) for the
 * whole process, so the new MqttClien that LocationService makes on each config pass reuses the
 * open connection instead of opening another one. Nothing here throws: a broker that cannot be
 * reached is logged, the messages wait in a bounded queue, and the next publish tries to connect
 * again. Queued messages go out in order once a connection is up.
 */
class MqttClien(private val context: Context, private var mqttResponse: MqttResponse) {

    companion object {
        private const val TAG = "MqttClien"
        private const val MAX_PENDING = 100
        private const val CONNECTION_TIMEOUT_SECONDS = 10
        private const val KEEP_ALIVE_SECONDS = 60

        private val connections = HashMap<String, Connection>()
    }

    private class Connection(val client: MqttAsyncClient, val options: MqttConnectOptions) {
        val pending = ArrayDeque<Pair<String, MqttMessage>>()
        var connecting = false
    }

    /**
     * Connects to the broker of [mqttResponse], which also becomes this client's settings.
     */
    fun setClien(mqttResponse: MqttResponse) {
        this.mqttResponse = mqttResponse
        connection(mqttResponse)?.let { connect(it) }
    }

    /**
     * Publishes [json] to the topic of [mqttResponse] on that settings' broker, connecting first
     * when needed.
     */
    fun publishMessage(mqttResponse: MqttResponse, json: String) {
        val topic = mqttResponse.topic
        if (topic.isNullOrEmpty()) {
            Log.e(TAG, "no topic in the MQTT settings, message dropped")
            return
        }
        val connection = connection(mqttResponse) ?: return
        val message = MqttMessage(json.toByteArray(Charsets.UTF_8))
        message.qos = mqttResponse.qos.coerceIn(0, 2)
        synchronized(connection) {
            if (connection.client.isConnected && connection.pending.isEmpty()) {
                try {
                    connection.client.publish(topic, message)
                    return
                } catch (e: Exception) {
                    Log.e(TAG, "publish to $topic failed: ${e.message}")
                }
            }
            if (connection.pending.size >= MAX_PENDING) {
                connection.pending.removeFirst()
            }
            connection.pending.addLast(Pair(topic, message))
        }
        if (connection.client.isConnected) {
            flush(connection)
        } else {
            connect(connection)
        }
    }

    /**
     * The process-wide connection for these settings, made on first use; null when the settings
     * name no usable broker.
     */
    private fun connection(settings: MqttResponse): Connection? {
        val host = settings.host
        if (host.isNullOrEmpty()) {
            Log.e(TAG, "no broker host in the MQTT settings")
            return null
        }
        val uri = (if (settings.ssl) "ssl://" else "tcp://") + host + ":" + settings.port
        val prefix = settings.clientId ?: ""
        val accId = PrefsHelperModule(context.applicationContext ?: context).accId
        val key = listOf(uri, settings.username ?: "", settings.password ?: "", prefix, accId)
            .joinToString("\u0000")
        synchronized(connections) {
            connections[key]?.let { return it }
            return try {
                val clientId = if (prefix.isEmpty() && accId.isEmpty()) {
                    MqttAsyncClient.generateClientId()
                } else {
                    prefix + accId + "-" + UUID.randomUUID().toString().substring(0, 8)
                }
                val client = MqttAsyncClient(uri, clientId, MemoryPersistence())
                val options = MqttConnectOptions()
                options.isCleanSession = true
                options.connectionTimeout = CONNECTION_TIMEOUT_SECONDS
                options.keepAliveInterval = KEEP_ALIVE_SECONDS
                options.mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1_1
                if (!settings.username.isNullOrEmpty()) {
                    options.userName = settings.username
                    options.password = (settings.password ?: "").toCharArray()
                }
                Connection(client, options).also { connections[key] = it }
            } catch (e: Exception) {
                Log.e(TAG, "cannot make an MQTT client for $uri: ${e.message}")
                null
            }
        }
    }

    private fun connect(connection: Connection) {
        synchronized(connection) {
            if (connection.client.isConnected || connection.connecting) {
                return
            }
            connection.connecting = true
        }
        try {
            connection.client.connect(connection.options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.d(TAG, "connected to ${connection.client.serverURI}")
                    synchronized(connection) { connection.connecting = false }
                    flush(connection)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e(TAG, "connect to ${connection.client.serverURI} failed: ${exception?.message}")
                    synchronized(connection) { connection.connecting = false }
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "connect to ${connection.client.serverURI} failed: ${e.message}")
            synchronized(connection) { connection.connecting = false }
        }
    }

    /**
     * Sends the queued messages in order while the connection is up; one that fails goes back to
     * the head of the queue for the next connection.
     */
    private fun flush(connection: Connection) {
        synchronized(connection) {
            while (connection.client.isConnected) {
                val (topic, message) = connection.pending.pollFirst() ?: return
                try {
                    connection.client.publish(topic, message)
                } catch (e: Exception) {
                    Log.e(TAG, "publish to $topic failed: ${e.message}")
                    connection.pending.addFirst(Pair(topic, message))
                    return
                }
            }
        }
    }
}
