/*
 * Keeps the signed-in user's identifiers, token, version, MQTT strings and several on/off flags
 * across app restarts. Each setter saves with apply(), which updates the in-memory copy at once
 * and writes to disk in the background. A read straight after a write therefore sees the new
 * value, but a process kill just after it may lose that value. Unset strings read as empty text
 * and unset flags as false, so a missing value looks the same as a stored empty or false one.
 */
package com.welvazo.sentdi.injection.module

import android.content.Context
import android.content.SharedPreferences
import com.welvazo.sentdi.utills.PREF_ACC_ID
import com.welvazo.sentdi.utills.PREF_CUR_VERSION
import com.welvazo.sentdi.utills.PREF_EMP_CODE
import com.welvazo.sentdi.utills.PREF_FULLNAME
import com.welvazo.sentdi.utills.PREF_IS_AUTO_RECEIVE
import com.welvazo.sentdi.utills.PREF_IS_AUTO_RECEIVE_NAV
import com.welvazo.sentdi.utills.PREF_IS_ONLINE
import com.welvazo.sentdi.utills.PREF_IS_ONLINE_NAV
import com.welvazo.sentdi.utills.PREF_MQTT_CONFIG
import com.welvazo.sentdi.utills.PREF_MQTT_INFO
import com.welvazo.sentdi.utills.PREF_MULTI_DROP_ID
import com.welvazo.sentdi.utills.PREF_TOKEN_ID

/**
 * Wraps one private SharedPreferences file; every property reads and writes through it. The keys
 * are the PREF_* constants of Constans; changing one orphans the value already saved under it.
 */
class PrefsHelperModule(context: Context) {

    /**
     * The file is named after this class's fully qualified name, so moving or renaming the class
     * opens a new, empty file and the old values are no longer read.
     */
    private val mSharedPreferences: SharedPreferences =
        context.getSharedPreferences(PrefsHelperModule::class.java.name, Context.MODE_PRIVATE)

    /**
     * getString gives the default only when the key is absent. The !! would throw only if null had
     * been stored, and the non-null setter here cannot write null.
     */
    var accId: String
        get() = mSharedPreferences.getString(PREF_ACC_ID, "")!!
        set(data) = mSharedPreferences.edit().putString(PREF_ACC_ID, data).apply()

    var fullname: String
        get() = mSharedPreferences.getString(PREF_FULLNAME, "")!!
        set(data) = mSharedPreferences.edit().putString(PREF_FULLNAME, data).apply()

    var tokenId: String
        get() = mSharedPreferences.getString(PREF_TOKEN_ID, "")!!
        set(data) = mSharedPreferences.edit().putString(PREF_TOKEN_ID, data).apply()

    var empCode: String
        get() = mSharedPreferences.getString(PREF_EMP_CODE, "")!!
        set(data) = mSharedPreferences.edit().putString(PREF_EMP_CODE, data).apply()

    var currentVersion: String
        get() = mSharedPreferences.getString(PREF_CUR_VERSION, "")!!
        set(data) = mSharedPreferences.edit().putString(PREF_CUR_VERSION, data).apply()

    var isOnline: Boolean
        get() = mSharedPreferences.getBoolean(PREF_IS_ONLINE, false)
        set(data) = mSharedPreferences.edit().putBoolean(PREF_IS_ONLINE, data).apply()

    /**
     * Uses a separate key from isOnline, so setting one never changes the other.
     */
    var isOnlineNav: Boolean
        get() = mSharedPreferences.getBoolean(PREF_IS_ONLINE_NAV, false)
        set(data) = mSharedPreferences.edit().putBoolean(PREF_IS_ONLINE_NAV, data).apply()


    var mqttConfig: String
        get() = mSharedPreferences.getString(PREF_MQTT_CONFIG, "")!!
        set(data) = mSharedPreferences.edit().putString(PREF_MQTT_CONFIG, data).apply()

    var isAutoReceive: Boolean
        get() = mSharedPreferences.getBoolean(PREF_IS_AUTO_RECEIVE, false)
        set(data) = mSharedPreferences.edit().putBoolean(PREF_IS_AUTO_RECEIVE, data).apply()

    var isAutoReceiveNav: Boolean
        get() = mSharedPreferences.getBoolean(PREF_IS_AUTO_RECEIVE_NAV, false)
        set(data) = mSharedPreferences.edit().putBoolean(PREF_IS_AUTO_RECEIVE_NAV, data).apply()

    var multiDropId: String
        get() = mSharedPreferences.getString(PREF_MULTI_DROP_ID, "")!!
        set(data) = mSharedPreferences.edit().putString(PREF_MULTI_DROP_ID, data).apply()

    var mqttInfo: String
        get() = mSharedPreferences.getString(PREF_MQTT_INFO, "")!!
        set(data) = mSharedPreferences.edit().putString(PREF_MQTT_INFO, data).apply()

    /**
     * Removes every key in the file, so afterwards each property reads its default until it is set
     * again.
     */
    fun clearPref(){
        mSharedPreferences.edit().clear().apply()
    }

}
