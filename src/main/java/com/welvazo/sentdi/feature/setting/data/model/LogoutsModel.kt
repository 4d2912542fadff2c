/*
 * Immutable account id and token, with value-based equality and copy.
 */
package com.welvazo.sentdi.feature.setting.data.model

data class LogoutsModel(
    val accId: String,
    val token: String
)
