package com.welvazo.sentdi.tracking.data.model

/**
 * The speed between the last two fixes in metres per second, with the time (milliseconds since
 * the epoch, as a string) at which it was worked out.
 */
data class DataSpeed(
    val time: String,
    val speed: Double
)
