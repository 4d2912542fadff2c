/*
 * Holds EndProcessModel's fields plus dropId, reasonCode and reason, all as strings.
 */
package com.welvazo.sentdi.feature.multidrop.service.model

data class HoldTaskModel(
    val id: String,
    val dropId: String,
    val lat: String,
    val lng: String,
    val empCode: String,
    val accId: String,
    val reasonCode: String,
    val reason: String
)
