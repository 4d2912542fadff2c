/*
 * Builds and shows the app's modal dialogs from shared companion functions: plain and titled
 * alerts, a two-button confirmation, a payment summary, a task notice with address, shaking icon
 * and sound, and a code entry form. Each show function inflates a layout into a new Dialog, fills
 * its texts and state icon, and wires its buttons through the private click helpers. It then shows
 * the dialog only if the host Activity is not finishing. The LiveData flag dialogIsopen is shared
 * state: the two alert functions show nothing while it is true, and the OK and cancel helpers
 * reset it to false. The loading helpers are separate and toggle a view plus the window's touch
 * blocking.
 */
package com.welvazo.sentdi.manager

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import com.welvazo.sentdi.R
import com.welvazo.sentdi.utills.FirebaseReceiver
import com.welvazo.sentdi.utills.StateDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no instance state; every member lives in the companion object, so callers use
 * DialogManager.name directly.
 */
class DialogManager {
    companion object{

        /**
         * Single-action callback, run by setOKClicked after the dialog is dismissed and
         * dialogIsopen cleared, or by setPayClicked after the payment dialog is dismissed.
         */
        interface ConfirmCallback{
            fun onConfirm()
        }

        /**
         * Callback for the code entry form; it gets the typed text and the still-open dialog,
         * because setOKClickedMutiDrop never dismisses it, so the receiver decides when to close.
         */
        interface ConfirmCallbackMutiDrop{
            fun onConfirm(code:String,dialog: Dialog)
        }

        // Guards against stacking several alert dialogs at once
        var dialogIsopen: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * Shows the loading view and sets FLAG_NOT_TOUCHABLE so the window ignores touches; it
         * stays untouchable until dismissLoading clears the flag, so each call must be paired with
         * one.
         */
        fun showLoading(view: View, context: Activity) {
            view.visibility = View.VISIBLE
            context.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
        fun dismissLoading(view: View, context: Activity) {
            view.visibility = View.INVISIBLE
            context.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        /**
         * Shows a one-button alert whose texts come from error; context must be an Activity or the
         * cast near the end throws ClassCastException. With a null listener OK just dismisses and
         * clears dialogIsopen; otherwise setOKClicked handles it.
         */
        fun alertDialog(context: Context, error: String, listener: ConfirmCallback?, state: StateDialog) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.item_dialog)
            dialog.window?.apply {
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
                val btnok: Button = dialog.findViewById(R.id.btn_ok)
                btnok.text = context.getText(R.string.txt_button_ok)
                val btncancle: Button = dialog.findViewById(R.id.btn_cancel)
                // Only OK is offered; cancel is hidden, so no reject handler is wired here.
                btncancle.visibility = View.GONE

                // INFORMATION, COMPLETE and NONE each get their own icon; any other state falls
                // through to the error icon.
                when (state) {
                    StateDialog.INFORMATION -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_infomation_alert)
                    }
                    StateDialog.COMPLETE -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_success)
                    }
                    StateDialog.NONE -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_logo)
                    }
                    else -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_error)
                    }
                }
                dialog.setCancelable(false)
                // Message format is "title-detail"
                val parts= error.split("-").toTypedArray()
                val tv: AppCompatTextView = dialog.findViewById(R.id.tv_title)
                tv.text = parts[0]
                if(parts.size>1&&parts[1].isNotEmpty())
                {
                    val tvMessage: AppCompatTextView = dialog.findViewById(R.id.tv_title_error)
                    tvMessage.text = "*"+parts[1]
                }else{
                    val tvMessage: AppCompatTextView = dialog.findViewById(R.id.tv_title_error)
                    tvMessage.visibility = View.GONE
                }
                // When error is non-empty, tv_error_api gets the whole unsplit string, dashes
                // included.
                if(error.isNotEmpty()) {
                    val tvErrorApi: AppCompatTextView = dialog.findViewById(R.id.tv_error_api)
                    tvErrorApi.text = error
                }
                if (listener != null)
                    setOKClicked(dialog, listener)
                else
                    dialog.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                        dialog.dismiss()
                        dialogIsopen.value = false
                    }
            }

            // The dialog is built even when it is not shown: it is dropped if the Activity is
            // finishing or another alert already set dialogIsopen; otherwise showing it sets the
            // flag, so later alerts are skipped until OK or cancel clears it.
            if(!(context as Activity).isFinishing){
                if(!dialogIsopen.value!!){
                    dialog.show()
                    dialogIsopen.value = true
                }
            }

        }

        /**
         * An alert with its own title, message and OK label; OK closes it and runs action, cancel
         * only closes it. Like alertDialog it is dropped while another alert is open.
         */
        fun alertDialogV(context: Context, title: String, message: String, txtButton: String, state: StateDialog, action: () -> Unit) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.item_dialog)
            dialog.window?.apply {
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
                val btnok: Button = dialog.findViewById(R.id.btn_ok)
                // txtButton is used as given, unlike confirmDialog, which keeps the layout's label
                // when the text is empty.
                btnok.text = txtButton

                when (state) {
                    StateDialog.INFORMATION -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_infomation_alert)
                    }
                    StateDialog.COMPLETE -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_success)
                    }
                    StateDialog.NONE -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_logo)
                    }
                    else -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_error)
                    }
                }
                dialog.setCancelable(false)
                val tv: AppCompatTextView = dialog.findViewById(R.id.tv_title)
                tv.text = title
                val tvMessage: AppCompatTextView = dialog.findViewById(R.id.tv_title_error)
                tvMessage.text = message

                // Wraps action in a ConfirmCallback so setOKClicked runs it after stopping any
                // sound, dismissing and clearing dialogIsopen.
                setOKClicked(dialog, object : ConfirmCallback {
                    override fun onConfirm() {
                        action()
                    }
                })
                setRejectClicked(dialog, null)
            }

            if(!(context as Activity).isFinishing){
                if(!dialogIsopen.value!!){
                    dialog.show()
                    dialogIsopen.value = true
                }
            }
        }
        /**
         * Two-button confirmation; unlike the alerts it neither checks nor sets dialogIsopen, so
         * it can appear over an open alert, though its OK and cancel still reset the flag to
         * false.
         */
        fun confirmDialog(context: Context, msg:String,listener: ConfirmCallback, state: StateDialog, txtButton: String) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.item_dialog)
            dialog.window?.apply {
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
                // An empty txtButton keeps whatever label the layout gives btn_ok; setPayClicked
                // passes "" and so gets that label.
                if(txtButton.isNotEmpty()) {
                    val btnok: Button = dialog.findViewById(R.id.btn_ok)
                    btnok.text = txtButton
                }

                dialog.setCancelable(false)
                val tverror: AppCompatTextView = dialog.findViewById(R.id.tv_title_error)
                tverror.visibility = View.GONE

                val tv: AppCompatTextView = dialog.findViewById(R.id.tv_title)
                tv.text = msg

                when (state) {
                    StateDialog.INFORMATION -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_infomation_alert)
                    }
                    StateDialog.COMPLETE -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_success)
                    }
                    StateDialog.NONE -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_logo)
                    }
                    else -> {
                        dialog.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_error)
                    }
                }

                setOKClicked(dialog, listener)
                setRejectClicked(dialog,null)
            }
            if(!(context as Activity).isFinishing) {
                dialog.show()
            }

        }

        /**
         * Shows a cancelable price summary; tapping pay opens a confirmDialog first, and only that
         * confirmation's OK leads to listener.
         */
        fun paymentDialog(context: Context,listener: ConfirmCallback, productiprice: Int, distancerate: Int) {
            var dialog = Dialog(context)
            dialog.setContentView(R.layout.item_dialog_payment)
            dialog.apply {
                // If the dialog has no window, the whole setup, including the pay handler, is
                // skipped, but the bare dialog is still shown below.
                val window = window ?: return@apply
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.CENTER)
                dialog.setCancelable(true)

                setPayClicked(context, dialog,listener)

                val tv_price = dialog.findViewById(R.id.tv_price) as TextView
                // The total is the plain integer sum, e.g. 120 and 35 show as " 155", with no
                // suffix, unlike the two lines below.
                tv_price.text =" " + (productiprice + distancerate)

                val tv_product_price = dialog.findViewById(R.id.tv_product_price) as TextView
                tv_product_price.text =" " + productiprice + " บาท"

                val tv_shipping_cost = dialog.findViewById(R.id.tv_shipping_cost) as TextView
                tv_shipping_cost.text = " " + distancerate+ " บาท"
            }

            if(!(context as Activity).isFinishing) {
                dialog.show()
            }
        }

        /**
         * Shows a non-cancelable notice with the task number, address and shaking ring; OK goes
         * through setOKClicked, which also stops the shared player.
         */
        fun receiveDialog(context: Context, taskId:String, receiveAddress: String, listener: ConfirmCallback ) {
            var dialog = Dialog(context)
            dialog.setContentView(R.layout.item_dialog_receive)
            dialog.apply {
                val window = window ?: return@apply
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.CENTER)
                dialog.setCancelable(false)
                val animation = AnimationUtils.loadAnimation(context, R.anim.shake)

                val iv = window.findViewById(R.id.iv_ring) as ImageView
                val tv_no = window.findViewById(R.id.tv_no) as TextView
                val tv_address = window.findViewById(R.id.tv_address) as TextView

                tv_no.setText("เลขงาน : "+taskId)
                tv_address.setText(receiveAddress)
                iv.startAnimation(animation)

                setOKClicked(dialog, listener)

                // Hands the shared FirebaseReceiver.mediaPlayer to UtillManager.initSound; the OK
                // handler later stops it and stores the returned player back.
                UtillManager.initSound(context, FirebaseReceiver.mediaPlayer)
            }

            if(!(context as Activity).isFinishing) {
                dialog.show()
            }

        }


        /**
         * Full-screen code form: OK passes the typed code and the dialog to listener without
         * closing it, and cancel closes it and clears dialogIsopen.
         */
        fun importMultiDropCodeDialog(context: Context,listener: ConfirmCallbackMutiDrop) {
            var dialog = Dialog(context)
            dialog.setContentView(R.layout.item_dialog_import_multi_drop_code)
            dialog.window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(false)
                setOKClickedMutiDrop(dialog, listener)
                setRejectClicked(dialog,null)
            }
            if(!(context as Activity).isFinishing) {
                dialog.show()
            }
        }
        private fun setPayClicked(context: Context,
                                  dialog: Dialog,
                                  callback: ConfirmCallback
        ) {

            // Pay opens a confirmation; the payment dialog stays open until that confirmation's OK
            // calls the callback below.
            dialog.findViewById<Button>(R.id.bt_payment).setOnClickListener {
                confirmDialog(context, context.getString(R.string.txt_confirm_receive), object : ConfirmCallback {
                    override fun onConfirm() {
                        // Runs on the main thread, so the LiveData value can be set directly and
                        // the views touched.
                        GlobalScope.launch(Dispatchers.Main) {
                            dialog.dismiss()
                            dialogIsopen.value = false
                            // callback runs after the payment dialog is dismissed and the flag
                            // cleared, so an alert it opens is not dropped.
                            callback.onConfirm()
                            // Block repeated taps for a while
                            dialog.findViewById<Button>(R.id.bt_payment).isEnabled = false
                            delay(5000)
                            dialog.findViewById<Button>(R.id.bt_payment).isEnabled = true
                        }
                    }
                }, StateDialog.INFORMATION, "")
            }
        }
        /**
         * Shared OK handler for every dialog here except the code form: stops the shared sound if
         * one exists, dismisses, clears dialogIsopen, then calls callback.
         */
        private fun setOKClicked(
            dialog: Dialog,
            callback: ConfirmCallback

        ) {

            dialog.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                GlobalScope.launch(Dispatchers.Main) {
                    if(FirebaseReceiver.mediaPlayer!=null)
                        // stopSound's result replaces the shared player, so later null checks here
                        // and in other dialogs see whatever it returns.
                        FirebaseReceiver.mediaPlayer = UtillManager.stopSound(FirebaseReceiver.mediaPlayer!!)
                    dialog.dismiss()
                    dialogIsopen.value = false
                    // callback runs after the flag is cleared, so an alert it opens is not skipped
                    // by the dialogIsopen check.
                    callback.onConfirm()
                    // Block repeated taps for a while
                    dialog.findViewById<Button>(R.id.btn_ok).isEnabled = false
                    delay(5000)
                    dialog.findViewById<Button>(R.id.btn_ok).isEnabled = true
                }
            }
        }

        /**
         * Unlike setOKClicked, this neither dismisses nor clears dialogIsopen; the callback gets
         * the dialog so it can close it itself.
         */
        private fun setOKClickedMutiDrop(
            dialog: Dialog,
            callback: ConfirmCallbackMutiDrop
        ) {

            dialog.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                GlobalScope.launch(Dispatchers.Main) {
                    val et_code = dialog.findViewById<AppCompatEditText>(R.id.et_code)
                    callback.onConfirm(et_code.text.toString(),dialog)
                    // The form stays open, so the button is disabled for 1000 ms after each submit
                    // and a quick second tap in that time does nothing.
                    dialog.findViewById<Button>(R.id.btn_ok).isEnabled = false
                    delay(1000)
                    dialog.findViewById<Button>(R.id.btn_ok).isEnabled = true
                }
            }
        }

        /**
         * A null listener gives the default: dismiss and clear dialogIsopen. Every caller shown
         * here passes null.
         */
        private fun setRejectClicked(dialog: Dialog,onClickListener: View.OnClickListener?) {
            if (onClickListener == null)
                dialog.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                    dialog.dismiss()
                    dialogIsopen.value = false
                }
            else
                dialog.findViewById<Button>(R.id.btn_cancel).setOnClickListener(onClickListener)
        }
    }
}
