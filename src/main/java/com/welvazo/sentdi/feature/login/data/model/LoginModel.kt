/*
 * Holds the username and password posted as the login request body.
 */
package com.welvazo.sentdi.feature.login.data.model

data class LoginModel(
        val username: String,
        val password: String)
