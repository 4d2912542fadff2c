package com.welvazo.sentdi.feature.operation.presentation.destinationcheckin

import android.view.View
import androidx.fragment.app.Fragment
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailViewModel
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.extension.getViewModel

/**
 * Asks to collect the service charge and, when the rider confirms, sets the task's payment flag.
 * The fragment's own ReceiveDetailViewModel (already made in its onCreate) carries the amount and
 * the call; its success and failure come back through the fragment's observers.
 */
class TvQrClickListener(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewModel = fragment.getViewModel(
            ReceiveDetailViewModel::class.java,
            ReceiveDetailViewModel.Factory()
        )
        DialogManager.alertDialogV(
            fragment.requireContext(),
            "ชำระค่าบริการ",
            "ยอดชำระ ${viewModel.infoDetail.value?.totalPrice} บาท",
            "ชำระ",
            StateDialog.INFORMATION
        ) {
            viewModel.setPaymentFlag()
        }
    }
}
