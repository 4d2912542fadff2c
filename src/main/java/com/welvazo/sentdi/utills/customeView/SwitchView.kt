/*
 * Shows and changes the auto-receive setting. A tap flips the oval at once and sends the new value
 * through AutoReceiveRepository. On success the value is stored in PrefsHelperModule; on failure
 * an error dialog appears and the oval returns to the stored state. The companion LiveData
 * isToggle lets other code set the oval of every attached switch. The views and fields exist only
 * when the switch is built through the two-argument constructor.
 */
package com.welvazo.sentdi.utills.customeView

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.feature.splah.service.model.AutoReceiveModel
import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.utills.StateDialog
import com.ttawatchai.networklibrary.model.Status
import javax.inject.Inject

class SwitchView : FrameLayout {

    private lateinit var frameLayout: FrameLayout
    private lateinit var backGroundOvalOff: ConstraintLayout
    private lateinit var backGroundOvalOn: ConstraintLayout
    @Inject
    lateinit var autoReceiveRepository: AutoReceiveRepository
    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule
    val TAG = "SwitchView"

    /**
     * Init blocks run before the bodies of secondary constructors, so the injected fields are
     * ready when the constructor reads preferences.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val mView: View =
            LayoutInflater.from(context).inflate(R.layout.view_switch, this, false)
        val rootView: FrameLayout = mView as FrameLayout
        var isActive = prefsHelperModule.isAutoReceive
        frameLayout = rootView.findViewById(R.id.layout)
        backGroundOvalOff = rootView.findViewById(R.id.backGroundOvalOff)
        backGroundOvalOn = rootView.findViewById(R.id.backGroundOvalOn)

        isToggle(isActive)

        frameLayout.setOnClickListener {
            // The tap inverts the stored flag, not the shown one: with false stored, two taps
            // before any reply both send true.
            isActive = !prefsHelperModule.isAutoReceive
            isToggle(isActive)

            setAutoReceive(isActive)
        }

        // The shared flag is observed only while this view is on screen, so a dropped view and its
        // activity are not kept.
        val toggleObserver = Observer<Boolean> {
            it?.let {
                // This calls the member function, while isToggle.observeForever below refers to
                // the companion LiveData.
                isToggle(it)
            }
        }
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = isToggle.observeForever(toggleObserver)
            override fun onViewDetachedFromWindow(v: View) = isToggle.removeObserver(toggleObserver)
        })

        addView(rootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows exactly one of the two ovals.
     */
    fun isToggle(isActive: Boolean) {
        if (isActive) {
            backGroundOvalOn.visibility = View.VISIBLE
            backGroundOvalOff.visibility = View.GONE
        } else {
            backGroundOvalOff.visibility = View.VISIBLE
            backGroundOvalOn.visibility = View.GONE
        }
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Sends the account id from preferences with the wanted flag, and the status of the reply
     * chooses between success and the error dialog.
     */
    private fun setAutoReceive(isAutoReceive: Boolean) {
        val liveDataResponse =
            autoReceiveRepository.setAutoReceive(
                AutoReceiveModel(
                    prefsHelperModule.accId,
                    isAutoReceive
                )
            )

        liveDataResponse.observeForever {
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        // A successful change in either direction also marks the user online.
                        if (!prefsHelperModule.isOnline) {
                            prefsHelperModule.isOnline = true
                        }
                        // The flag is stored only on success, so later taps and the error path
                        // read the last accepted value.
                        prefsHelperModule.isAutoReceive = isAutoReceive
                    }

                    else -> {
                        Log.d(TAG, it.message.toString())
                        DialogManager.alertDialog(
                            context,
                            it.message.toString(),
                            object : DialogManager.Companion.ConfirmCallback {
                                override fun onConfirm() {
                                    // Returns the oval to the stored flag, which still holds the
                                    // value from before the failed request.
                                    isToggle(prefsHelperModule.isAutoReceive)
                                }
                            },
                            StateDialog.ERROR
                        )
                    }
                }
            }
        }
    }
    companion object {
        /**
         * Shared by all instances. It starts with no value, so observers run only once something
         * is set.
         */
        var isToggle = MutableLiveData<Boolean>()

    }
}
