/*
 * Gives the current local time as underscore-joined fields, from year down to second.
 */
package com.welvazo.sentdi.utills

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {

    fun getCurrentDate(): String {
        return SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())
    }

}
