package com.welvazo.sentdi.tracking.data.model

/**
 * The plain position message that LocationService publishes as JSON on the topic of the MQTT
 * config (GetMqttConfig): coordinates, the rider's account id and the time in milliseconds.
 */
data class MqttModel(
    val latitude: String,
    val longitude: String,
    val accId: String,
    val time: String
)
