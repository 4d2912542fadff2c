/*
 * Carries an account id, reference code and coordinates, all as strings.
 */
package com.welvazo.sentdi.feature.task.data.model

data class ImportMutiDropModel(
    val accId:String,
    val refCode:String,
    val lat:String,
    val lng:String
)
