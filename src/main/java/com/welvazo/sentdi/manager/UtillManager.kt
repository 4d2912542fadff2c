package com.welvazo.sentdi.manager

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.welvazo.sentdi.R
import com.welvazo.sentdi.utills.FileUtil
import com.welvazo.sentdi.utills.FirebaseReceiver
import com.welvazo.sentdi.utills.StateDialog
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode

class UtillManager {
    companion object {

        private const val EARTH_RADIUS_METRE = 6371000.0
        private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"

        /**
         * null, and the text "null" that `x?.y.toString()` gives for a missing value, become "".
         */
        fun stringIsNotNull(value: String?): String {
            return if (value == null || value == "null") "" else value
        }

        fun doubleIsNotNull(value: Double?): Double {
            return value ?: 0.0
        }

        /**
         * Enlarges text[start, end) by the factor size, e.g. the amount in "COD 150 บาท".
         */
        fun spannableString(text: String, start: Int, end: Int, size: Float): SpannableString {
            val spannable = SpannableString(text)
            val from = start.coerceIn(0, text.length)
            val to = end.coerceIn(from, text.length)
            spannable.setSpan(RelativeSizeSpan(size), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        /**
         * The whole text underlined, for addresses and phone numbers that can be tapped.
         */
        fun underlineText(text: String): SpannableString {
            val spannable = SpannableString(text)
            spannable.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        /**
         * Rounds half up to two decimals: 1.005 gives 1.01, 12.344 gives 12.34.
         */
        fun convertTo2Digit(value: Double): Double {
            if (value.isNaN() || value.isInfinite()) return value
            return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()
        }

        /**
         * Great-circle (haversine) distance in metres between two coordinates. LocationService
         * divides it by the seconds between two fixes and passes the result to mps_to_kmph, so it
         * is in metres.
         */
        fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                    Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                    Math.sin(dLng / 2) * Math.sin(dLng / 2)
            val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
            return EARTH_RADIUS_METRE * c
        }

        /**
         * Metres per second to kilometres per hour: 12.5 gives 45.
         */
        fun mps_to_kmph(mps: Double): Double {
            return mps * 3.6
        }

        /**
         * Writes the bitmap as a JPEG into the app's pictures folder and returns the file, ready
         * to be sent as a multipart part.
         */
        fun bitmapToFile(bitmap: Bitmap, context: Context): File {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
            dir.mkdirs()
            val file = File(dir, "sign_${FileUtil.getCurrentDate()}.jpg")
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            }
            return file
        }

        /**
         * Plays the auto-assign sound in a loop until stopSound. Without a player one is made
         * from R.raw.auto_assign_sound and kept in FirebaseReceiver.mediaPlayer, where the
         * dialogs' OK stops it. A sound that cannot be opened plays nothing.
         */
        fun initSound(context: Context, mediaPlayer: MediaPlayer?) {
            val player = mediaPlayer
                ?: MediaPlayer.create(context, R.raw.auto_assign_sound)?.also {
                    FirebaseReceiver.mediaPlayer = it
                }
                ?: return
            try {
                player.isLooping = true
                if (!player.isPlaying) {
                    player.start()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        /**
         * Stops and releases the player. A released player cannot play again, so null is
         * returned for the caller to store.
         */
        fun stopSound(mediaPlayer: MediaPlayer): MediaPlayer? {
            try {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            mediaPlayer.release()
            return null
        }

        /**
         * True while the app's process is in the foreground.
         */
        fun isAppRunning(context: Context): Boolean {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
            val processes = activityManager.runningAppProcesses ?: return false
            return processes.any {
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        (it.processName == context.packageName || it.pkgList?.contains(context.packageName) == true)
            }
        }

        fun isLocationEnabled(context: Context): Boolean {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        /**
         * Location services are off: OK opens the system's location settings.
         */
        fun loocationIsDisableAlert(context: Context) {
            DialogManager.alertDialog(
                context,
                "ระบบระบุตำแหน่งปิดอยู่-กรุณาเปิดใช้งานตำแหน่ง (GPS)",
                object : DialogManager.Companion.ConfirmCallback {
                    override fun onConfirm() {
                        context.startActivity(withTaskFlag(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), context))
                    }
                },
                StateDialog.INFORMATION
            )
        }

        /**
         * No fix has arrived yet.
         */
        fun loocationNullAlert(context: Context) {
            DialogManager.alertDialog(
                context,
                LOCATION_NULL_MESSAGE,
                null,
                StateDialog.INFORMATION
            )
        }

        const val LOCATION_NULL_MESSAGE = "ไม่พบตำแหน่งปัจจุบัน-กรุณารอสักครู่แล้วลองใหม่อีกครั้ง"

        /**
         * ACTION_CALL places the call and needs CALL_PHONE; without it, ACTION_DIAL opens the
         * dialer with the number.
         */
        fun callAction(context: Context): String =
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED) Intent.ACTION_CALL else Intent.ACTION_DIAL

        /**
         * Starts Google Maps turn-by-turn navigation to location ("lat,lng" or an address). Without
         * the Maps app the directions page is opened in whatever handles it.
         */
        fun navigateGoogleMap(location: String, context: Context) {
            val navigation = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$location"))
            navigation.setPackage(GOOGLE_MAPS_PACKAGE)
            val intent = if (navigation.resolveActivity(context.packageManager) != null) {
                navigation
            } else {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${Uri.encode(location)}")
                )
            }
            context.startActivity(withTaskFlag(intent, context))
        }

        /**
         * Puts a marker titled title at location ("lat,lng") and centres the map on it; the
         * rider's own position is shown when location permission is granted.
         */
        fun onGoogleMap(googleMap: GoogleMap, location: String, context: Context, title: String) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                googleMap.isMyLocationEnabled = true
            }
            val latLng = toLatLng(location) ?: return
            googleMap.addMarker(MarkerOptions().position(latLng).title(title))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        }

        private fun toLatLng(location: String): LatLng? {
            val parts = location.split(",")
            if (parts.size != 2) return null
            val lat = parts[0].trim().toDoubleOrNull() ?: return null
            val lng = parts[1].trim().toDoubleOrNull() ?: return null
            return LatLng(lat, lng)
        }

        private fun withTaskFlag(intent: Intent, context: Context): Intent {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
