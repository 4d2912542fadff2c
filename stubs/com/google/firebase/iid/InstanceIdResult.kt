/*
 * Stands in for com.google.firebase.iid.InstanceIdResult of Firebase Instance ID (firebase-iid):
 * the result of FirebaseInstanceId.getInstance().instanceId, the device's instance id and its push
 * token. See FirebaseInstanceId here for why this stand-in exists.
 */
package com.google.firebase.iid

interface InstanceIdResult {
    val id: String
    val token: String
}
