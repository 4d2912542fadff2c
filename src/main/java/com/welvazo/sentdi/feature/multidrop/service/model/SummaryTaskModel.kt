/*
 * Immutable record whose id is an Int, while the other eight fields, actualPay included, are
 * Strings.
 */
package com.welvazo.sentdi.feature.multidrop.service.model

data class SummaryTaskModel(
    val id: Int,
    val code: String,
    val refCode: String,
    val completeDrop: String,
    val actualPay: String,
    val actualPayText: String,
    val inCompleteDrop: String,
    val inCompleteCoD: String,
    val inCompleteNonCoD: String
)
