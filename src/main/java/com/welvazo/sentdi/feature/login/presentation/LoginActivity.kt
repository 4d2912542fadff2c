/*
 * Hosts the login screen: the activity inflates a frame layout and places LoginFragment into its
 * frame_content container.
 */
package com.welvazo.sentdi.feature.login.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.ActivityFrameBinding

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ActivityFrameBinding>(this, R.layout.activity_frame)

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_content, LoginFragment.newInstance())
                    .commitNow()
        }
    }
}
