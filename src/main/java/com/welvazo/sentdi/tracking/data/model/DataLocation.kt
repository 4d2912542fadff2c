package com.welvazo.sentdi.tracking.data.model

import android.location.Location

/**
 * A location fix as LocationService keeps it: isBehavior tells the 5000 ms data-behaviour request
 * (published as MqttData) from the 60000 ms one (published as MqttModel).
 */
data class DataLocation(
    val location: Location,
    val isBehavior: Boolean
)
