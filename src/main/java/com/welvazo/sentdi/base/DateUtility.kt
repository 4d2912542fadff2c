package com.welvazo.sentdi.base

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtility {

    /**
     * The current time formatted with [pattern] (SimpleDateFormat letters, e.g. "kk:mm:ss"), in
     * the device's time zone; Locale.US keeps the digits and the calendar Western.
     */
    fun timeNow(pattern: String): String {
        return SimpleDateFormat(pattern, Locale.US).format(Date())
    }
}
