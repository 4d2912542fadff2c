/*
 * Converts a Date to and from Gson's JSON text through two static companion functions, and null
 * input returns null.
 */
package com.welvazo.sentdi.feature.multidrop.service.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date

class DateConVerter {
    companion object{
        @JvmStatic
        fun fromTimestamp(value: String?): Date? {
            val type: Type = object :
                TypeToken<Date?>() {}.type
            // Builds a new Gson on each call, in both directions.
            return value?.let { Gson().fromJson(value, type) }
        }

        @JvmStatic
        fun dateToTimestamp(date: Date?): String? {
            return date?.let { Gson().toJson(it) }
        }
    }

}
