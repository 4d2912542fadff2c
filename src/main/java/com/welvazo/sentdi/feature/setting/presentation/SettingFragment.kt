/*
 * Shows the settings screen, where the user toggles online status or logs out, and reacts to the
 * results SettingViewModel reports. The fragment injects its preferences helper and image task DAO
 * while it is being constructed. It creates and subscribes to the view model in onCreate, then
 * binds the layout in onCreateView, which needs the view model to exist already. Switch changes
 * update the status label and go to the view model; a reported success then starts or stops
 * location tracking. A confirmed logout clears image tasks and returns to the login screen.
 */
package com.welvazo.sentdi.feature.setting.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.databinding.FragmentSettingBinding
import com.welvazo.sentdi.feature.login.presentation.LoginActivity
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.tracking.manager.LocationServiceManger
import com.welvazo.sentdi.utills.LOG_TAG
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.customeView.ToolbarView
import com.welvazo.sentdi.utills.extension.getViewModel
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingFragment : Fragment() {
    private lateinit var binding: FragmentSettingBinding
    private lateinit var viewModel: SettingViewModel
    private var switch: SwitchCompat? = null
    private var switchState: Boolean = false
    private var textStatus: TextView? = null
    private var toolbar : ToolbarView? = null

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    @Inject
    lateinit var imageTaskDao: ImageTaskDao

    /**
     * Runs during construction, so the injected fields are filled before any lifecycle callback
     * reads them.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }
    companion object {
        /**
         * Attaches an empty arguments Bundle; no values are passed in.
         */
        fun newInstance(): SettingFragment {
            val fragment = SettingFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_setting,
            container, false
        )
        // viewModel is lateinit and assigned in onCreate, which the lifecycle calls before
        // onCreateView.
        binding.viewModel = viewModel
        initializeAction()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(
            this, SettingViewModel::class.java, SettingViewModel.Factory()
        )

        // Subscribing in onCreate registers the observers once per fragment instance, not again
        // each time the view is recreated.
        subscribeModel()
    }

    /**
     * Called from onCreateView each time a new view is inflated; fills the views from stored
     * preferences and wires the switch and the logout row.
     */
    private fun initializeAction() {


        binding.toolbar.init("Setting", this.requireActivity(), null)

        Log.e("isOnline", viewModel.isOnline.value.toString())
        // The switch is set from the stored flag before its listener is attached below, so this
        // initial state does not call setOnline.
        binding.switchStatus.setChecked(prefsHelperModule.isOnline)
        binding.tvFullname.text = prefsHelperModule.fullname
        // Same rule as the listener: online text in green when true, offline text in dark red
        // otherwise.
        if (prefsHelperModule.isOnline) {
            binding.tvStatus.text = getText(R.string.txt_is_online)
            binding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGreen))
        } else {
            binding.tvStatus.text = getText(R.string.txt_not_online)
            binding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkRed))
        }

        binding.switchStatus.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                Log.e(LOG_TAG, isChecked.toString() + binding.switchStatus.isSelected)
                if (isChecked) {
                    binding.tvStatus.text = getText(R.string.txt_is_online)
                    binding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGreen))
                } else {
                    binding.tvStatus.text = getText(R.string.txt_not_online)
                    binding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkRed))
                }
                // The label is already updated before the request, and nothing shown here reverts
                // it if the call fails.
                viewModel.setOnline(isChecked)
            }
        })

        binding.clLogout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // viewModel.logout runs only from onConfirm, so the user must confirm first.
                DialogManager.confirmDialog(
                    requireContext(),
                    requireContext().getString(R.string.txt_msg_confirm_logout),
                    object : DialogManager.Companion.ConfirmCallback {
                        override fun onConfirm() {
                            viewModel.logout()
                        }

                    },
                    StateDialog.INFORMATION, ""
                )
            }
        })

    }

    private fun subscribeModel() {
        // Acts only on true. It reads the stored isOnline flag rather than the switch value, so
        // that flag must already hold the new status when success is reported. Going offline also
        // turns isAutoReceive off.
        viewModel.changeStatusSuccess.observe(this, Observer {

            if(it) {
                if (!prefsHelperModule.isOnline) {
                    LocationServiceManger.stopTracking(requireContext())
                    prefsHelperModule.isAutoReceive = false
                } else {
                    LocationServiceManger.startTracking(requireContext())
                }
            }
        })

        viewModel.callServiceFail.observe(this,Observer {
            // An empty message means no error, so only a non-empty string opens the error dialog.
            if(it.isNotEmpty()) {
                DialogManager.alertDialog(requireContext(),it,null,StateDialog.ERROR)
            }
        })

        viewModel.logoutSuccess.observe(this,Observer {
            if(it) {
                // Clear pending image tasks, stop tracking and return to login
                GlobalScope.launch {
                    imageTaskDao.deleteAll()
                }
                LocationServiceManger.stopTracking(requireContext())
                val intent = Intent(activity as Context, LoginActivity::class.java)
                startActivity(intent)
                // Closes this activity and those below it in the task, so Back cannot return to
                // the logged-in screens.
                requireActivity().finishAffinity()
            }
        })
    }

}
