/*
 * Checks a fixed set of runtime permissions and, if any checked one is not granted, asks for the
 * whole set in one system request. The result is true only when no request was made. False means
 * the answer arrives later in the activity's onRequestPermissionsResult under
 * REQUEST_CODE_APP_PERMISSIONS. On Android P and newer, FOREGROUND_SERVICE is checked and
 * requested, and WRITE_EXTERNAL_STORAGE is requested but not checked. Below P, write storage is
 * checked and FOREGROUND_SERVICE is left out.
 */
package com.welvazo.sentdi.manager

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionsHelper {
    companion object {

        /**
         * This code is sent with every request below, and the activity's callback gets the same
         * value back as its requestCode.
         */
        val REQUEST_CODE_APP_PERMISSIONS: Int = 33

        fun checkPermissionsApp(activity: Activity): Boolean {
            // This turns false only when a request is sent, so false means the user was asked, not
            // that they refused.
            var isPerm = true
            val permCall =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
            val permLocation =
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )

            val permCameraRequest =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)

            // This result is read only in the below-P branch.
            val permCWriteStorage =
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            val permCReadStorage =
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val permCForegroundService =
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.FOREGROUND_SERVICE
                    )
                // Example: on API 30 with only CAMERA denied, this condition is true, all six
                // permissions go into one request, and the method returns false.
                if (permCall != PackageManager.PERMISSION_GRANTED
                    || permLocation != PackageManager.PERMISSION_GRANTED
                    || permCameraRequest != PackageManager.PERMISSION_GRANTED
                    || permCForegroundService != PackageManager.PERMISSION_GRANTED
                    || permCReadStorage != PackageManager.PERMISSION_GRANTED
                ) {
                    isPerm = false
                    // requestPermissions returns at once and the dialog is shown afterwards.
                    // Permissions already granted come back as granted without a prompt.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.FOREGROUND_SERVICE
                        ), REQUEST_CODE_APP_PERMISSIONS
                    )
                }
            } else {
                if (permCall != PackageManager.PERMISSION_GRANTED
                    || permLocation != PackageManager.PERMISSION_GRANTED
                    || permCameraRequest != PackageManager.PERMISSION_GRANTED
                    || permCWriteStorage != PackageManager.PERMISSION_GRANTED
                    || permCReadStorage != PackageManager.PERMISSION_GRANTED
                ) {
                    isPerm = false
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), REQUEST_CODE_APP_PERMISSIONS
                    )
                }
            }
            return isPerm
        }
    }
}
