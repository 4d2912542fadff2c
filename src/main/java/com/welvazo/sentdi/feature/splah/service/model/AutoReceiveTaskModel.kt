package com.welvazo.sentdi.feature.splah.service.model

/**
 * Request body with a task id, coordinates as strings, and employee code.
 */
data class AutoReceiveTaskModel(val id:String, val lat:String, val lng:String, val empCode:String)
