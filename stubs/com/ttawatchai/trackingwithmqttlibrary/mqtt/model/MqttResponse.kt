/*
 * Stands in for the MQTT settings model of the maker's tracking library
 * (com.ttawatchai.trackingwithmqttlibrary), which no registry serves. It is the body of
 * GET /api/Master/GetMqttConfig and GET /api/Master/GetTrackConfig (NotiApi) and holds what
 * tracking.mqtt.MqttClien needs to reach the broker and publish.
 */
package com.ttawatchai.trackingwithmqttlibrary.mqtt.model

/**
 * Every property has a default, so Kotlin emits a no-argument constructor and Gson starts from
 * these values for any field that the JSON leaves out.
 *
 * @property host the broker's host name or address, e.g. "127.0.0.1"
 * @property port the broker's TCP port
 * @property ssl true for an "ssl://" connection, false for plain "tcp://"
 * @property username broker user, or null/empty for an anonymous connection
 * @property password broker password, used only with a username
 * @property clientId client id prefix; MqttClien appends the rider's account id and a random part
 * @property topic the topic the messages are published to
 * @property qos the quality of service of published messages (0, 1 or 2)
 */
data class MqttResponse(
    val host: String? = null,
    val port: Int = 1883,
    val ssl: Boolean = false,
    val username: String? = null,
    val password: String? = null,
    val clientId: String? = null,
    val topic: String? = null,
    val qos: Int = 0
)
