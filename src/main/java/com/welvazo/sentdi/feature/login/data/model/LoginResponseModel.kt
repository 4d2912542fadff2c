/*
 * Carries the account details a login call returns, with both flags as strings.
 */
package com.welvazo.sentdi.feature.login.data.model

data class LoginResponseModel(
        val accId: String,
        val fullName: String,
        val empCode: String,
        val isOnline: String,
        val isAutoReceive: String)
