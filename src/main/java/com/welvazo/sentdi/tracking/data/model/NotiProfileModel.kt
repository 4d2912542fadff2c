package com.welvazo.sentdi.tracking.data.model

/**
 * Body of POST /api/BikeProfile/SaveNotificationProfile: the device and push token of the rider,
 * built by LocationService.saveNotiProfile in this order.
 */
data class NotiProfileModel(
    val accId: String,
    val os: String,
    val model: String,
    val manufacturer: String,
    val osVersion: String,
    val token: String,
    val appVersion: String
)
