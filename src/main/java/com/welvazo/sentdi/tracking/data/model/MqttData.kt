package com.welvazo.sentdi.tracking.data.model

/**
 * The data-behaviour message that LocationService publishes as JSON on the topic of the track
 * config (GetTrackConfig): the rider's vehicle record from GetDataTrackInfo with the fix, its
 * speed in km/h and accuracy in metres; all values are strings as the stream takes them.
 */
data class MqttData(
    val carId: String,
    val latitude: String,
    val longitude: String,
    val carPlate: String,
    val driverName: String,
    val policyNo: String,
    val companyName: String,
    val companyId: String,
    val speed: String,
    val time: String,
    val status: String,
    val streamId: String,
    val heading: String,
    val driverId: String,
    val behavior: InfoBehaviorData,
    val accuracy: String,
    val accId: String,
    val isEmergency: String
)
