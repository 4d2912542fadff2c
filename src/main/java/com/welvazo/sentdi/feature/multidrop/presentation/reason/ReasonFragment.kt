/*
 * Lets the user pick a reason for a drop from a server-loaded list, add an optional note and
 * confirm, then hands the choice to the view model. onCreate gets the view model and dropId.
 * onCreateView binds the layout and subscribes to three LiveData signals, then requests the
 * choices. The list and toolbar are built only once the choices arrive. A confirmed OK calls
 * stampHoldTask, and its success or failure signal closes the flow or shows the error.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.reason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentReasonBinding
import com.welvazo.sentdi.feature.multidrop.pagList.MultiDropReasonAdapter
import com.welvazo.sentdi.feature.multidrop.pagList.PageListMultiDropBoundaryCallback
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.customeView.ToolbarView
import com.welvazo.sentdi.utills.extension.getViewModel

@Suppress("NAME_SHADOWING")
class ReasonFragment : Fragment() {
    /**
     * Assigned in onCreate, which runs before onCreateView reads it for the binding.
     */
    private lateinit var viewModel: ReasonViewModel
    private lateinit var binding: FragmentReasonBinding
    /**
     * Set only when arguments is non-null. newInstance supplies an empty Bundle, so callers must
     * add "dropId" or the !! in onCreate throws.
     */
    private lateinit var dropId : String
    /**
     * An empty reasonCode means no row has been tapped yet, and the OK button checks for this.
     * reasonCode and reasonText are written together from the same list item.
     */
    var reasonCode = ""
    var reasonText = ""

    companion object {
        fun newInstance(): ReasonFragment {
            val args = Bundle()
            val fragment = ReasonFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reason, container, false)
        binding.viewModel = viewModel
        subscribeToModel()
        return binding.root
    }

    /**
     * Runs each time callChoiceServiceSuccess emits true, so the adapter and click listeners are
     * rebuilt on every such emission.
     */
    private fun initializeAction() {
       setReason()
        binding.toolbar.init(
            getString(R.string.txt_input_reason),
            requireActivity(),
            object : ToolbarView.ConfirmCallback {
                override fun onConfirm() {
                    activity!!.supportFragmentManager.popBackStack()
                }
            })
    }
    private fun setReason(){
        val rv = binding.rvReason
        rv.layoutManager = LinearLayoutManager(rv.context)
        // dataChoice.value is read only after the choice call succeeded, so the !! relies on that
        // order. The lambda gets the tapped row's position and copies that item's code and text.
        rv.adapter = MultiDropReasonAdapter(viewModel.dataChoice.value!!,requireContext()) {
            reasonCode = viewModel.dataChoice.value!![it].reasonCode
            reasonText = viewModel.dataChoice.value!![it].reasonText
        }

        binding.btnOk.setOnClickListener {
            if (reasonCode.isNotEmpty()) {
                DialogManager.confirmDialog(
                    requireContext(),
                    resources.getString(R.string.txt_confirm_receive),
                    object : DialogManager.Companion.ConfirmCallback {
                        override fun onConfirm() {
                            DialogManager.showLoading(binding.progressBar, activity!!)
                            // Passes the free-text note from etReason along with the selected code
                            // and text. The loading shown just before is dismissed by the success
                            // or fail observer.
                            viewModel.stampHoldTask(dropId,binding.etReason.text.toString(),reasonCode, reasonText)
                        }
                    },
                    StateDialog.INFORMATION,
                    ""
                )
            }else{
                DialogManager.alertDialog(requireContext(),"กรุณาเลือกเหตุผล",null, StateDialog.INFORMATION)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, ReasonViewModel::class.java, ReasonViewModel.Factory())
        when {
            arguments != null -> {
                dropId = this.arguments!!.getString("dropId")!!
            }
        }

    }

    private fun subscribeToModel() {
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
        // again when a new view is created.
        viewModel.callChoiceServiceSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initializeAction()
            }
        })
        viewModel.callServiceSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                DialogManager.alertDialog(
                    requireContext(),
                    getString(R.string.txt_activity_done),
                    object : DialogManager.Companion.ConfirmCallback {
                        override fun onConfirm() {
                            // POP_BACK_STACK_INCLUSIVE removes every entry above the one named
                            // "MultiDropList" and that entry itself.
                            activity!!.supportFragmentManager.popBackStack(
                                "MultiDropList",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                            // postValue on the shared refresh LiveData signals the multi-drop list
                            // to reload.
                            PageListMultiDropBoundaryCallback.refresh.postValue(true)
                        }
                    },
                    StateDialog.COMPLETE
                )
            }
        })
        viewModel.callServiceFail.observe(viewLifecycleOwner, Observer {
            // An empty message is treated as no failure and is ignored.
            if (it.isNotEmpty()) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                DialogManager.alertDialog(requireContext(), it, null, StateDialog.INFORMATION)

            }
        })
        // The loading indicator is shown before the choice request and is dismissed when
        // callChoiceServiceSuccess emits true.
        DialogManager.showLoading(binding.progressBar, activity!!)
        // Loads the reason choices; the list is set up once callChoiceServiceSuccess fires
        viewModel.getReasonChoice()
    }
}
