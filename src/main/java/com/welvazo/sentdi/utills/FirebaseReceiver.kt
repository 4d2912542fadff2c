/*
 * Reacts to a broadcast by reading its type extra. For the auto-receive code, and only while
 * UtillManager.isAppRunning reports true, it hands a fresh sound player to UtillManager.initSound
 * and wakes the screen for a short time.
 */
package com.welvazo.sentdi.utills

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.PowerManager
import com.welvazo.sentdi.R
import com.welvazo.sentdi.manager.UtillManager
import java.util.concurrent.TimeUnit

class FirebaseReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Shared by every receive, and each broadcast replaces it with a new player.
         */
        var mediaPlayer: MediaPlayer? = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or null extras throw here, and a missing type matches no branch.
        intent!!.extras!!.let {
            val type = it.getString("type", "")
            // A player is created for every broadcast, whatever its type.
            mediaPlayer = MediaPlayer.create(context, R.raw.auto_assign_sound)
            when (type) {
                TASK_AUTO_RECEIVE -> {
                    if (UtillManager.isAppRunning(context!!)) {
                        UtillManager.initSound(context, mediaPlayer)
                        try {
                            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
                            val wl = pm!!.newWakeLock(
                                PowerManager.FULL_WAKE_LOCK or
                                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyApp::MyWakelockTag"
                            )
                            // The 5000 ms timeout releases the lock by itself.
                            wl!!.acquire(TimeUnit.SECONDS.toMillis(5))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
