/*
 * Shows one task's detail and lets the user accept it. The task passed in the arguments by
 * newInstance is put into the view model in onCreate. onCreateView then binds the layout, starts
 * loading the detail behind a loading indicator and wires up the accept button. Accepting needs a
 * known device location and a confirmation; on success this fragment is replaced by the operation
 * screen, which receives the loaded detail, while a failure message leads to a restart of the main
 * activity.
 */
package com.welvazo.sentdi.feature.task.presentation.taskDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentGetTaskBinding
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationFragment
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.TASK
import com.welvazo.sentdi.utills.extension.getViewModel

class TaskDetailFragment : Fragment() {

    private lateinit var binding: FragmentGetTaskBinding
    /**
     * Created in onCreate, before onCreateView reads it: info holds the task from the arguments,
     * and infoDetail holds the detail loaded later.
     */
    lateinit var viewModel: TaskDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, TaskDetailViewModel::class.java, TaskDetailViewModel.Factory())
        // This must run before onCreateView, because the toolbar setup dereferences info with !!,
        // so the fragment needs TASK arguments such as newInstance supplies.
        arguments?.let { viewModel.info.value = it.getParcelable(TASK) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_get_task, container, false)
        binding.viewModel = viewModel
        subscribeToModel()
        initializeAction()
        return binding.root
    }

    private fun initializeAction() {
        binding.toolbar.init(viewModel.info.value!!.code, requireActivity(), null)
        binding.buttonGetTask.setOnClickListener {

            // If there is no location fix yet, the user is alerted and no confirmation dialog
            // opens.
            if (LocationService.location == null) {
                UtillManager.loocationNullAlert(requireContext())
                return@setOnClickListener
            }

            DialogManager.confirmDialog(requireContext(),
                resources.getString(R.string.txt_confirm_receive),
                object : DialogManager.Companion.ConfirmCallback {
                    override fun onConfirm() {
                        // The location is read again when the user confirms, not captured when the
                        // button was clicked.
                        viewModel.receiveTask(LocationService.location!!)
                    }
                },
                StateDialog.INFORMATION,
                ""
            )
        }
    }

    private fun subscribeToModel() {

        // The loading indicator is dismissed only inside the detail observer, once a non-null
        // detail arrives.
        DialogManager.showLoading(binding.progressBar, activity!!)
        viewModel.getTaskDetail()

        viewModel.infoDetail.observe(this, Observer { response ->
            if (response != null) {

                binding.tvOrderName.text = response.productName
                val remark = response.remark
                // The remark row keeps its layout's default visibility unless a non-empty remark
                // arrives, and nothing here hides it again.
                if (remark != null && remark.isNotEmpty()) {
                    binding.lnRemark.visibility = View.VISIBLE
                    binding.tvNoteDetail.text = remark
                }
                binding.received.init(
                    0,
                    UtillManager.stringIsNotNull(response.receiveDateString),
                    UtillManager.stringIsNotNull(response.receiveName),
                    UtillManager.stringIsNotNull(response.receiveAddress),
                    UtillManager.stringIsNotNull(response.receiveRemark)
                )
                binding.delivery.init(
                    1,
                    UtillManager.stringIsNotNull(response.destinationDateString),
                    UtillManager.stringIsNotNull(response.destinationName),
                    UtillManager.stringIsNotNull(response.destinationAddress),
                    UtillManager.stringIsNotNull(response.destinationRemark)
                )

                DialogManager.dismissLoading(binding.progressBar, requireActivity())

            }
        })

        viewModel.callServiceReceiveSuccess.observe(this, Observer {
            if (it) {
                val findNextFragment = TaskOperationFragment()
                val bundle = Bundle()
                // The next screen receives the loaded detail, not the list item that came in the
                // arguments.
                bundle.putParcelable(TASK, viewModel.infoDetail.value)
                findNextFragment.arguments = bundle
                // Replacing frame_content and removing this fragment in one transaction, with no
                // back stack entry, means Back does not return here.
                activity?.supportFragmentManager!!.beginTransaction()
                    .replace(R.id.frame_content, findNextFragment, "findThisFragment")
                    .remove(this@TaskDetailFragment)
                    .commit()
            }
        })

        viewModel.callServiceFail.observe(this, Observer { message ->
            if (message != null) {
                DialogManager.alertDialog(
                    requireContext(),
                    message,
                    object : DialogManager.Companion.ConfirmCallback {
                        override fun onConfirm() {
                            // Confirming the error starts MainActivity and then finishes every
                            // activity below it in this task that shares the affinity, dropping
                            // the current screens.
                            startActivity(Intent(context, MainActivity::class.java))
                            requireActivity().finishAffinity()
                        }
                    },
                    StateDialog.ERROR
                )
            }
        })
    }

    companion object {
        /**
         * Stores the task under the TASK key, which onCreate reads back into the view model.
         */
        fun newInstance(task: TaskListModel): TaskDetailFragment {
            val args = Bundle()
            args.putParcelable(TASK, task)
            val fragment = TaskDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
