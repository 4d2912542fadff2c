package com.welvazo.sentdi.feature.splah.service.model

/**
 * Request body pairing an account id with its auto-accept flag.
 */
data class AutoReceiveModel (val accId:String,val autoAcceptTask:Boolean)
