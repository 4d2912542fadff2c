/*
 * Immutable triple of id, reasonCode and reasonText strings, and equality compares all three.
 */
package com.welvazo.sentdi.feature.multidrop.service.model

data class ReasonChoice(
    val id: String,
    val reasonCode: String,
    val reasonText: String
)
