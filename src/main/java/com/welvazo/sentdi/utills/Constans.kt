/*
 * String constants shared across the package. FirebaseReceiver compares the type extra of a
 * broadcast against TASK_AUTO_RECEIVE, which is one of four numeric task codes.
 */
package com.welvazo.sentdi.utills

const val LOG_TAG = "SentDi"
const val API_KEY = "sendDi"
const val TASK_INFO = "taskInfo"
/**
 * This is the only code FirebaseReceiver acts on; it does not check the other three.
 */
const val TASK_AUTO_RECEIVE = "1001"
const val TASK_ASSIGN = "1000"
const val TASK_BROADCAST = "1002"
const val TASK_CANCEL = "1003"

const val PREF_EMP_CODE = "PREF_EMP_CODE"
const val PREF_TOKEN_ID = "PREF_TOKEN_ID"
const val PREF_FULLNAME = "PREF_FULLNAME"
const val PREF_IS_AUTO_RECEIVE = "PREF_IS_AUTO_RECEIVE"
const val PREF_IS_ONLINE = "PREF_IS_ONLINE"
const val PREF_IS_ONLINE_NAV = "PREF_IS_ONLINE_NAV"
const val PREF_IS_AUTO_RECEIVE_NAV = "PREF_IS_AUTO_RECEIVE_NAV"
const val PREF_ACC_ID = "PREF_ACC_ID"
const val PREF_MULTI_DROP_ID = "PREF_MULTI_DROP_ID"
const val PREF_MQTT_INFO = "PREF_MQTT_INFO"
const val PREF_MQTT_CONFIG = "PREF_MQTT_CONFIG"
const val PREF_CUR_VERSION = "PREF_CUR_VERSION"

const val TASK = "task"

const val TASK_MULTI_DROP = "taskMultiDrop"
const val TASK_MULTI_DROP_DETAIL = "taskMultiDropDetail"
