/*
 * Immutable account id and online flag, with value-based equality and copy.
 */
package com.welvazo.sentdi.feature.setting.data.model

data class SetOnlineStatusModel(
    val accId: String,
    val isOnline: Boolean
)
