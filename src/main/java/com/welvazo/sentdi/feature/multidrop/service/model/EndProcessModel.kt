/*
 * Immutable record of ids, codes and a lat/lng position, all held as strings.
 */
package com.welvazo.sentdi.feature.multidrop.service.model

data class EndProcessModel(
    val id: String,
    val lat: String,
    val lng: String,
    val empCode: String,
    val accId: String
)
