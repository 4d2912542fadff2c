package com.welvazo.sentdi.tracking.data.model

/**
 * Body of GET /api/Track/GetDataTrackInfo/{accId}: the rider's vehicle and policy record that
 * every data-behaviour MQTT message (MqttData) carries. LocationService stores it in prefs as JSON
 * and reads it back with Gson; trackInfo is null when the backend has no record for the rider.
 */
data class GetDataTrackInfoResponse(
    val trackInfo: TrackInfo?
) {
    data class TrackInfo(
        val carId: String,
        val carPlate: String,
        val driverName: String,
        val driverId: String,
        val policyNo: String,
        val companyName: String,
        val companyId: String,
        val streamId: String
    )
}
