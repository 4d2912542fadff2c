/*
 * Shows the summary of the current multi-drop task and lets the user finish it. When the view is
 * created, the fragment binds the view model, shows a loading indicator, registers observers on
 * three LiveData signals and then asks the view model for the summary. If the summary call
 * succeeds, the loader is hidden and the fields and buttons are filled from viewModel.data; if it
 * fails, the error message is shown in an alert. Confirming the OK button calls endProcess. When
 * that succeeds and the user confirms, the local multi-drop tables and the stored multi-drop id
 * are cleared and the app restarts at MainActivity. The view model is created in onCreate, so it
 * exists before onCreateView uses it.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.summary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao
import com.welvazo.sentdi.base.dao.MultiDropDao
import com.welvazo.sentdi.databinding.FragmentSummaryBinding
import com.welvazo.sentdi.feature.multidrop.pagList.PageListMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.pagList.PageListSuccessMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.customeView.ToolbarView
import com.welvazo.sentdi.utills.extension.getViewModel
import javax.inject.Inject

class SummaryFragment : Fragment() {
    @Inject
    lateinit var dao: MultiDropDao

    @Inject
    lateinit var daoComplete: MultiDropCompleteDao

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    private lateinit var viewModel: SummaryViewModel
    private lateinit var binding: FragmentSummaryBinding

    init {
        // Injection runs in the initializer, so the three @Inject fields are set as soon as the
        // object is built, before any lifecycle callback can use them.
        MainApplication.dataComponent.inject(this)
    }

    companion object {
        fun newInstance(): SummaryFragment {
            val args = Bundle()
            val fragment = SummaryFragment()
            // The arguments bundle is empty, and nothing in this fragment reads arguments.
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_summary,
                container,
                false
        )
        // viewModel is assigned in onCreate, which runs before onCreateView, so the lateinit is
        // already set here.
        binding.viewModel = viewModel
        // Subscribing comes after binding is assigned because the loader calls and observers use
        // binding.progressBar.
        subscribeToModel()
        return binding.root

    }

    /**
     * This is only called after callServiceSuccess emits true, so viewModel.data is expected to
     * hold a value; each !! throws if it is still null.
     */
    private fun initializeAction() {
        binding.toolbar.init("รายละเอียดการ รับ/ส่ง", requireActivity(), object : ToolbarView.ConfirmCallback {
            override fun onConfirm() {
                activity!!.supportFragmentManager.popBackStack()
            }

        })
        binding.tvTaskId.text = viewModel.data.value!!.code
        binding.tvRefCode.text = viewModel.data.value!!.refCode
        binding.tvSendSuccess.text = viewModel.data.value!!.completeDrop
        // The span runs from 0 to the length of actualPayText, so only the amount gets the 1.5f
        // setting and the trailing " บาท" does not; for "120" the range is 0 to 3.
        binding.tvPaymentPrice.text = UtillManager.spannableString("${viewModel.data.value!!.actualPayText} บาท", 0, viewModel.data.value!!.actualPayText.length, 1.5f)
        binding.tvSendFailed.text = viewModel.data.value!!.inCompleteDrop
        binding.tvNumberOfCod.text = viewModel.data.value!!.inCompleteCoD
        binding.tvNumberOfNoneCod.text = viewModel.data.value!!.inCompleteNonCoD

        binding.btnOk.setOnClickListener {
            DialogManager.confirmDialog(requireContext(), resources.getString(R.string.txt_confirm_receive), object : DialogManager.Companion.ConfirmCallback {
                override fun onConfirm() {
                    DialogManager.showLoading(binding.progressBar, activity!!)
                    // The catch only handles exceptions thrown synchronously by endProcess;
                    // success is reported later through the callEndProcessSuccess observer.
                    try {
                        viewModel.endProcess()
                    } catch (e: Exception) {
                        DialogManager.dismissLoading(binding.progressBar, requireActivity())
                        DialogManager.alertDialog(context!!, "เกิดข้อผิดพลาดกรุณาลองอีกครั้ง", null, StateDialog.INFORMATION)
                    }

                }
            }, StateDialog.INFORMATION, "")
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = this.getViewModel(SummaryViewModel::class.java, SummaryViewModel.Factory())
    }


    private fun subscribeToModel() {

        DialogManager.showLoading(binding.progressBar, requireActivity())
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again on each onCreateView.
        viewModel.callServiceSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initializeAction()
            }
        })
        viewModel.callServiceFail.observe(viewLifecycleOwner, Observer {
            // An empty message means no error, so only a non-empty one dismisses the loader and
            // shows an alert.
            if (it.isNotEmpty()) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                DialogManager.alertDialog(requireContext(), it, null, StateDialog.ERROR)
            }
        })

        viewModel.callEndProcessSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                DialogManager.alertDialog(requireContext(), "ทำรายการเรียบร้อย", object : DialogManager.Companion.ConfirmCallback {
                    override fun onConfirm() {
                        // Cleanup resets all local multi-drop state: both boundary-callback flags
                        // are set, both tables are emptied, the stored id is blanked and the
                        // history size is set to 0.
                        PageListSuccessMultiDropBoundaryCallback.isRequestRunning = true
                        PageListMultiDropBoundaryCallback.isRequestRunning = true
                        dao.deleteAll()
                        daoComplete.deleteAll()
                        prefsHelperModule.multiDropId = ""
                        PageListSuccessMultiDropBoundaryCallback.multiDropHistorySize.value = 0
                        startActivity(Intent(context, MainActivity::class.java))
                        // finishAffinity closes this activity and the ones below it with the same
                        // affinity, so the newly started MainActivity is left as the screen.
                        requireActivity().finishAffinity()

                    }

                }, StateDialog.COMPLETE)
            }
        })

        // The request is made only after the loader is shown and all observers are registered, so
        // either outcome observer can dismiss the loader.
        viewModel.getSummaryMultiDropTask()
    }
}
