/*
 * Shows a swipe-refreshable, paged list of multi-drop tasks and opens a detail screen when a task
 * is tapped. onCreate gets the view model, relays its history size and id into the companion's
 * shared LiveData, starts loading, and sets the running-request flags on both boundary callbacks
 * to false. onCreateView binds the layout and wires the RecyclerView. Its observer picks the empty
 * panel, the success panel or the list, based on the page size and the success callback's history
 * count. Refreshes are triggered through the boundary callback's shared refresh LiveData, not
 * through the view model.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskList

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentMultiDropTaskListBinding
import com.welvazo.sentdi.feature.multidrop.pagList.MultiDropAdapter
import com.welvazo.sentdi.feature.multidrop.pagList.PageListMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.pagList.PageListSuccessMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailFragment
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel
import com.welvazo.sentdi.utills.TASK_MULTI_DROP_DETAIL
import com.welvazo.sentdi.utills.extension.getViewModel

class MultiDropTaskListFragment : Fragment() {

    companion object {
        /**
         * Companion LiveData is shared by every instance of this fragment and lives as long as the
         * process, so other screens can observe these values after the fragment is gone.
         */
        var multiDropId: MutableLiveData<String> = MutableLiveData("")
        var multiDropHistorySize: MutableLiveData<Int> = MutableLiveData(0)

        fun newInstance(): MultiDropTaskListFragment {
            val args = Bundle()
            val fragment = MultiDropTaskListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentMultiDropTaskListBinding
    val adapter = MultiDropAdapter(null)

    private var id: String? = null

    private lateinit var viewModel: MultiDropTaskListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, MultiDropTaskListViewModel::class.java, MultiDropTaskListViewModel.Factory())
        arguments?.let {
            id = it.getString("id")
        }

        subscribeToModel()
    }

    private fun subscribeToModel() {
        // Null values are skipped, so the companion keeps its last non-null value rather than
        // being cleared.
        viewModel.multiDropHistorySize.observe(this, Observer {
            it?.let {
                multiDropHistorySize.value = viewModel.multiDropHistorySize.value
            }
        })

        viewModel.multiDropId.observe(this, Observer {
            it?.let {
                multiDropId.value = viewModel.multiDropId.value
            }
        })

        viewModel.getMultiDrop()

        try {
            // These flags live in the callbacks' companion scope and persist across fragment
            // instances, so they are reset each time the fragment is created.
            PageListSuccessMultiDropBoundaryCallback.isRequestRunning = false
            PageListMultiDropBoundaryCallback.isRequestRunning = false
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_multi_drop_task_list, container, false
        )
        binding.viewModel = viewModel

        initRecycler()

        return binding.root
    }

    private fun initRecycler() {
        // postValue hands the value to the main thread later, so the initial load starts after
        // this method returns rather than inside it.
        PageListMultiDropBoundaryCallback.refresh.postValue(true)

        binding.swipPage.setOnRefreshListener {
            // Handler() binds to the current thread's looper, which is the main thread here. The
            // spinner stays visible for the full 3000 ms, and the refresh is only posted once that
            // delay ends, regardless of how fast data arrives.
            Handler().postDelayed(
                {
                    PageListMultiDropBoundaryCallback.refresh.postValue(true)
                    binding.swipPage.isRefreshing = false
                },
                3000
            ) // Delay in millis

        }


        binding.rvMyTask.layoutManager = LinearLayoutManager(context)

        val listAdapter = MultiDropAdapter(MultiDropAdapter.OnClickListener {
            itemClick(it)
        })

        // Registers only when nothing observes yet. The observer is tied to the view, so it goes
        // with a destroyed view and a rebuilt view registers its own for its new adapter.
        if (!viewModel.pagedListMultiTask.hasActiveObservers()) {
            viewModel.pagedListMultiTask.observe(viewLifecycleOwner, Observer<PagedList<TaskMultiDropModel>> { it ->
                if (it.size == 0) {
                    // The !! throws if the success callback's history LiveData holds null.
                    // Example: an empty page with a history size of 2 shows the success panel,
                    // while a history size of 0 shows the no-car panel.
                    if (PageListSuccessMultiDropBoundaryCallback.multiDropHistorySize.value!! > 0) {
                        binding.lnNoCar.visibility = View.GONE
                        binding.rvMyTask.visibility = View.GONE
                        binding.lnSuccess.visibility = View.VISIBLE
                    } else {
                        binding.lnNoCar.visibility = View.VISIBLE
                        binding.rvMyTask.visibility = View.GONE
                        binding.lnSuccess.visibility = View.GONE
                    }

                } else {

                    binding.lnNoCar.visibility = View.GONE
                    binding.rvMyTask.visibility = View.VISIBLE

                    Log.d("PageList_add_size", it.size.toString())

                    // The first non-empty page is submitted directly. Later pages go through the
                    // view model, which is given the adapter to update.
                    if (listAdapter.itemCount == 0) {
                        listAdapter.submitList(it)
                    } else {
                        viewModel.updateTaskList(listAdapter, it)
                    }
                }


            })
        }

        // The adapter is attached after the observer is registered; LiveData delivers on the main
        // thread once the view is started, so the adapter is in place by then.
        binding.rvMyTask.adapter = listAdapter
    }

    private fun itemClick(item: TaskMultiDropModel) {
        val multiDropDetailFragment = MutiDropTaskDetailFragment()
        val args = Bundle()
        // The tapped item travels as a Parcelable under TASK_MULTI_DROP_DETAIL.
        args.putParcelable(TASK_MULTI_DROP_DETAIL, item)
        multiDropDetailFragment.arguments = args

        // add Detail fragment to backStack
        val fragmentManager = activity?.supportFragmentManager
        // replace plus addToBackStack means Back returns here with a rebuilt view, which is why
        // the list observer is tied to viewLifecycleOwner. The !! throws if the fragment is
        // detached from its activity.
        fragmentManager!!.beginTransaction()
            .replace(R.id.frame_content, multiDropDetailFragment, "findThisFragment")
            .addToBackStack("MultiDropList")
            .commit()
    }


}
