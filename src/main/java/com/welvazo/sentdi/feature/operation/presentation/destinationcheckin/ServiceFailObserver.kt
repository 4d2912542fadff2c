package com.welvazo.sentdi.feature.operation.presentation.destinationcheckin

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.welvazo.sentdi.R
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.utills.StateDialog

/**
 * Observes a step's failure message: hides the fragment's loading view and shows the message as an
 * error. The fragment stays on its screen.
 */
class ServiceFailObserver(private val fragment: Fragment) : Observer<String> {

    override fun onChanged(message: String) {
        // Delivered only while the fragment is started, so its view exists.
        DialogManager.dismissLoading(
            fragment.requireView().findViewById<View>(R.id.progressBar),
            fragment.requireActivity()
        )

        DialogManager.alertDialog(
            fragment.requireContext(),
            message,
            null,
            StateDialog.ERROR
        )
    }
}
