/*
 * Shows the user's tasks in a RecyclerView, with a shimmer placeholder while they load and an
 * empty-state view when there are none. onCreate gets the TaskListViewModel and subscribes to it
 * and to the push-message and multi-drop LiveData; each of these, on true, calls
 * viewModel.initTask() to reload. onCreateView then hands that viewModel to the binding, and
 * onResume shows the shimmer and reloads whenever the screen returns. Tapping a row picks the next
 * screen from the task's status, replacing frame_content and adding the step to the back stack.
 */
package com.welvazo.sentdi.feature.task.presentation.taskList

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentMyTaskBinding
import com.welvazo.sentdi.fcm.AppFirebaseMessagingService
import com.welvazo.sentdi.feature.multidrop.presentation.main.MultiDropMainFragment
import com.welvazo.sentdi.feature.operation.model.StatusOperation
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationFragment
import com.welvazo.sentdi.feature.task.customview.customlist.ListAdapter
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.feature.task.presentation.main.MainFragment
import com.welvazo.sentdi.feature.task.presentation.taskDetail.TaskDetailFragment
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.TASK
import com.welvazo.sentdi.utills.TASK_INFO
import com.welvazo.sentdi.utills.TASK_MULTI_DROP
import com.welvazo.sentdi.utills.extension.getViewModel
import javax.inject.Inject

class TaskListFragment : Fragment() {

    companion object {
        /**
         * The attached Bundle is empty, so arguments is non-null but carries no keys.
         */
        fun newInstance(): TaskListFragment {
            val args = Bundle()
            val fragment = TaskListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    init {
        // Injection runs in the initializer, so prefsHelper is already set when subscribeToModel
        // reads tokenId during onCreate.
        MainApplication.dataComponent.inject(this)
    }

    /**
     * Assigned in onCreate; onCreateView depends on that having happened before it binds the
     * layout.
     */
    lateinit var viewModel : TaskListViewModel

    @Inject
    lateinit var prefsHelper : PrefsHelperModule

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_my_task, container, false)
        binding.run {
            // Stores the binding in the private field declared further down; the cast assumes
            // fragment_my_task generates FragmentMyTaskBinding.
            this@TaskListFragment.binding = this as FragmentMyTaskBinding
            this@TaskListFragment.binding.viewModel = this@TaskListFragment.viewModel
        }
        initializeAction()
        return binding.root
    }
    private fun initializeAction(){
        // Reload the task list after a short delay, then hide the refresh indicator
        binding.swipPage.setOnRefreshListener {
            // The reload starts only after 3000 ms, and the spinner is cleared at that same
            // moment, without waiting for the response.
            Handler().postDelayed({
                viewModel.initTask()
                binding.swipPage.isRefreshing = false
            },3000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the shimmer and hides the list; the data observer stops the shimmer only when a
        // non-null result arrives.
        onStartShimmer()
        viewModel.initTask()
    }

    private lateinit var binding : FragmentMyTaskBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(TaskListViewModel::class.java, TaskListViewModel.Factory())
        subscribeToModel()
    }

    private fun subscribeToModel() {

        // These observers use the fragment itself as lifecycle owner, not its view lifecycle, and
        // react only to a true value.
        AppFirebaseMessagingService.isReceive.observe(this, androidx.lifecycle.Observer {
            if (it){
                viewModel.initTask()
            }
        })

        AppFirebaseMessagingService.isCancel.observe(this, androidx.lifecycle.Observer {
            if (it){
                viewModel.initTask()
            }
        })

        MainFragment.importMultiDrop.observe(this,androidx.lifecycle.Observer{
            if (it){
                viewModel.initTask()
            }
        })

        // Register the push token when none is stored yet
        if (prefsHelper.tokenId.isEmpty()){
            LocationService.saveToken()
        }

        // For a non-null result, a total of 0 shows lnNoCar and hides the list. Otherwise a new
        // layout manager and ListAdapter are built on every emission. A null result only hides
        // lnNoCar, so the shimmer keeps running.
        viewModel.data.observe(this,androidx.lifecycle.Observer {
            if (it != null) {
                onStopShimmer()
                if (it.total == 0) {
                    binding.lnNoCar.visibility = View.VISIBLE
                    binding.rvMyTask.visibility = View.GONE
                } else {
                    binding.lnNoCar.visibility = View.GONE
                    binding.rvMyTask.visibility = View.VISIBLE
                    binding.rvMyTask.layoutManager = LinearLayoutManager(activity)
                    binding.rvMyTask.adapter = ListAdapter(it.data) { task ->
                        itemClick(task)
                    }
                }
            }else{
                binding.lnNoCar.visibility = View.GONE
            }
        })

        // An empty message is ignored; confirming the error dialog retries the load.
        viewModel.callServiceFail.observe(this,androidx.lifecycle.Observer {
            if (it.isNotEmpty()) {
                DialogManager.alertDialog(requireContext(), it, object : DialogManager.Companion.ConfirmCallback {
                    override fun onConfirm() {
                        viewModel.initTask()
                    }
                }, StateDialog.ERROR)
            }
        })
    }
    /**
     * Routes by comparing item.status with StatusOperation names. For example, "Open" opens
     * TaskDetailFragment under the TASK key, and any status matching neither named case goes to
     * TaskOperationFragment under TASK_INFO. Each branch throws NullPointerException if the
     * fragment has no activity.
     */
    internal fun itemClick(item : TaskListModel){
        when(item.status){
            StatusOperation.Open.name ->{
                val taskDetailFragment = TaskDetailFragment()
                val args = Bundle()
                args.putParcelable(TASK,item)
                taskDetailFragment.arguments = args
                activity?.let {
                    it.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.frame_content, taskDetailFragment, "findThisFragment")
                        .addToBackStack(null)
                        .commit()
                }?: throw NullPointerException()
            }
            StatusOperation.MultiDropReceiveTask.name -> {
                // The multi-drop id is stored in preferences before the multi-drop screen is
                // opened.
                prefsHelper.multiDropId = item.id.toString()
                val multiDropMainFragment = MultiDropMainFragment()
                val args = Bundle()
                args.putParcelable(TASK_MULTI_DROP,item)
                multiDropMainFragment.arguments = args
                activity?.let {
                    it.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.frame_content, multiDropMainFragment, "findThisFragment")
                        .addToBackStack(null)
                        .commit()
                }?: throw NullPointerException()
            }
            else ->{
                val taskOperation = TaskOperationFragment()
                val args = Bundle()
                args.putParcelable(TASK_INFO,item)
                taskOperation.arguments = args
                activity?.let {
                    it.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.frame_content, taskOperation, "findThisFragment")
                        .addToBackStack(null)
                        .commit()
                }?: throw NullPointerException()
            }
        }
    }

    /**
     * Hides the list while loading; paired with onStopShimmer, which restores it.
     */
    private fun onStartShimmer(){
        binding.shimmerFrameLayout.startShimmer()
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.rvMyTask.visibility = View.GONE
    }
    /**
     * Makes the list visible again; the data observer may then hide it for an empty result.
     */
    private fun onStopShimmer(){
        binding.shimmerFrameLayout.stopShimmer()
        binding.shimmerFrameLayout.visibility = View.GONE
        binding.rvMyTask.visibility = View.VISIBLE
    }
}
