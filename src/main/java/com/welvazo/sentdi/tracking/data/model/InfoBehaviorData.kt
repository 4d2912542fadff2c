package com.welvazo.sentdi.tracking.data.model

/**
 * The driving-behaviour event that an MqttData message carries; empty strings when the fix
 * reports no event.
 */
data class InfoBehaviorData(
    val type: String,
    val value: String,
    val time: String
)
