/*
 * Shows the signed-in account's task history as a list, with a shimmer placeholder while loading
 * and an empty-state view when there are no tasks. onCreate gets the HistoryTaskViewModel and
 * subscribes to its data and error LiveData. onCreateView then inflates the binding the observers
 * write to. onResume shows the shimmer and reloads each time the screen returns. Loaded data hides
 * the shimmer and either shows the empty view or builds the list adapter. Tapping a row replaces
 * the shared content frame with a multi-drop or detail screen, keeping this screen on the back
 * stack.
 */
package com.welvazo.sentdi.feature.task.presentation.taskHistory

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentHistoryTaskBinding
import com.welvazo.sentdi.feature.multidrop.presentation.main.MultiDropMainFragment
import com.welvazo.sentdi.feature.task.customview.customlist.ListAdapter
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.feature.task.presentation.taskDetail.TaskDetailFragment
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.TASK
import com.welvazo.sentdi.utills.TASK_MULTI_DROP
import com.welvazo.sentdi.utills.extension.getViewModel

class HistoryTaskFragment : Fragment() {

    private lateinit var binding: FragmentHistoryTaskBinding
    private lateinit var viewModel: HistoryTaskViewModel

    companion object {
        /**
         * Arguments are an empty Bundle, so nothing about the screen depends on how it was
         * created.
         */
        fun newInstance(): HistoryTaskFragment {
            var args = Bundle()
            val fragment = HistoryTaskFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_history_task,
            container,
            false
        )
        // viewModel is already set here because onCreate always runs before onCreateView.
        binding.viewModel = viewModel
        this.initializeAction()
        return binding.root
    }

    private fun initializeAction() {
        binding.swipPage.setOnRefreshListener {
            // Waits 3000 ms, then reloads and stops the refresh spinner, whether or not the new
            // request has answered yet.
            Handler().postDelayed({
                viewModel.initTask()
                binding.swipPage.isRefreshing = false
            }, 3000)
        }
    }

    override fun onResume() {
        super.onResume()
        // The shimmer stays up until the data observer calls onStopShimmer.
        onStartShimmer()
        viewModel.initTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built through the Factory because HistoryTaskViewModel needs no constructor arguments
        // but injects its own dependencies.
        viewModel = getViewModel(HistoryTaskViewModel::class.java, HistoryTaskViewModel.Factory())
        subscribeToModel()

    }

    private fun subscribeToModel() {
        viewModel.initTask()

        // Each emission makes a new layout manager and adapter, so the list is fully rebuilt on
        // every reload; total decides between the empty view and the list.
        viewModel.data.observe(this, Observer {
            it?.let {
                onStopShimmer()
                if (it.total == 0) {
                    binding.lnNoCar.visibility = View.VISIBLE
                    binding.rvMyTask.visibility = View.GONE
                } else {
                    binding.lnNoCar.visibility = View.GONE
                    binding.rvMyTask.visibility = View.VISIBLE
                    binding.rvMyTask.apply {
                        layoutManager = LinearLayoutManager(activity)
                        adapter = ListAdapter(it.data) { partItem: TaskListModel ->
                            itemClick(partItem)
                        }
                    }
                }
            } ?: kotlin.run {
                // A null response only hides the empty view; the list's visibility is left as
                // onStopShimmer set it.
                binding.lnNoCar.visibility = View.GONE
            }
        })

        viewModel.callServiceFail.observe(this, Observer {
            it?.let {
                // The error dialog's confirm button retries the same load.
                DialogManager.alertDialog(requireContext(), it, object : DialogManager.Companion.ConfirmCallback {
                    override fun onConfirm() {
                        viewModel.initTask()
                    }
                }, StateDialog.ERROR)
            }
        })
    }

    /**
     * Type "MultiDrop" opens the multi-drop screen with the item under TASK_MULTI_DROP; any other
     * type opens the task detail under TASK. Both replace frame_content and add to the back stack,
     * so Back returns here.
     */
    fun itemClick(item: TaskListModel) {

        if (item.type == "MultiDrop") {
            val multiDrop = MultiDropMainFragment()
            val bundle = Bundle()
            bundle.putParcelable(TASK_MULTI_DROP, item)
            multiDrop.arguments = bundle
            activity?.supportFragmentManager!!.beginTransaction()
                .replace(R.id.frame_content, multiDrop, "findThisFragment")
                .addToBackStack(null)
                .commit()
        } else {
            val detailFragment = TaskDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(TASK, item)
            detailFragment.arguments = bundle
            activity?.supportFragmentManager!!.beginTransaction()
                .replace(R.id.frame_content, detailFragment, "findThisFragment")
                .addToBackStack(null)
                .commit()
        }

    }

    /**
     * Hides the list while loading so stale rows don't show under the placeholder.
     */
    private fun onStartShimmer() {
        binding.shimmerFrameLayout.startShimmer()
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.rvMyTask.visibility = View.GONE
    }

    fun onStopShimmer() {
        binding.shimmerFrameLayout.stopShimmer()
        binding.shimmerFrameLayout.visibility = View.GONE
        binding.rvMyTask.visibility = View.VISIBLE
    }

}
