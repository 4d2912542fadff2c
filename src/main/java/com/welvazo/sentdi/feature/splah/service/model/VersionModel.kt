package com.welvazo.sentdi.feature.splah.service.model

/**
 * Request body carrying an operating system name and a version string.
 */
data class VersionModel(val os:String, val version:String)
