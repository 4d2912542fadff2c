/*
 * Shows a multi-drop task history list in a RecyclerView, with pull-to-refresh and an empty-state
 * view. onCreate gets the view model, reads an optional "id" argument and starts the multi-drop
 * fetch, copying the fetched id into shared companion LiveData. onCreateView then inflates the
 * binding, attaches that same view model and wires the list to its paged data. Reloads are
 * requested through the boundary callback's shared refresh LiveData, not by calling the view
 * model.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskHistory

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
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentMultiDropHistoryTaskBinding
import com.welvazo.sentdi.feature.multidrop.pagList.MultiDropAdapter
import com.welvazo.sentdi.feature.multidrop.pagList.MultiDropCompleteAdapter
import com.welvazo.sentdi.feature.multidrop.pagList.PageListSuccessMultiDropBoundaryCallback
import com.welvazo.sentdi.utills.extension.getViewModel

class MultiDropTaskHistoryFragment : Fragment() {
    private lateinit var binding: FragmentMultiDropHistoryTaskBinding
    private lateinit var viewModel: MultiDropTaskHistoryViewModel
    val adapter = MultiDropAdapter(null)
    private var id: String? = null



    companion object {
        fun newInstance(): MultiDropTaskHistoryFragment {

            val args = Bundle()

            val fragment = MultiDropTaskHistoryFragment()
            fragment.arguments = args
            return fragment
        }
        /**
         * Lives in the companion object, so every instance of this fragment shares it, and it
         * outlasts each of them; subscribeToModel copies the view model's id into it.
         */
        var multiDropId = MutableLiveData<String>("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_multi_drop_history_task,
            container,
            false
        )
        // Depends on onCreate having already assigned the lateinit viewModel; if it were read
        // before then, it would throw UninitializedPropertyAccessException.
        binding.viewModel = viewModel


        initRecycler()
        return binding.root
    }

    private fun initRecycler() {
        // Posts a refresh each time the view is built, so a recreated view reloads the list as
        // well as the first one.
        PageListSuccessMultiDropBoundaryCallback.refresh.postValue(true)
        binding.swipPage.setOnRefreshListener {
            // Request a reload, then hide the refresh indicator after a short delay.
            Handler().postDelayed({
                PageListSuccessMultiDropBoundaryCallback.refresh.postValue(true)
                binding.swipPage.isRefreshing = false
            } , 3000)

        }

        binding.rvMyTask.layoutManager = LinearLayoutManager(context)
        val mAdapter =
            MultiDropCompleteAdapter()
        // The observer is bound to the view's lifecycle, so it goes with a destroyed view; this
        // guard keeps at most one observer while one is active.
        if (!viewModel.pagedListMultiTask.hasActiveObservers())
            viewModel.pagedListMultiTask.observe(viewLifecycleOwner, Observer {

                // An empty page list shows the lnNoCar view in place of the RecyclerView; for
                // example, a size of 0 hides rvMyTask and shows lnNoCar.
                if (it.size == 0) {
                    binding.lnNoCar.visibility = View.VISIBLE
                    binding.rvMyTask.visibility = View.GONE
                } else {
                    binding.lnNoCar.visibility = View.GONE
                    binding.rvMyTask.visibility = View.VISIBLE

                    Log.d("PageList_add_size_his", it.size.toString())
                    // The first non-empty list is submitted directly; later lists go through the
                    // view model's updateTaskList.
                    if (mAdapter.itemCount == 0) {
                        mAdapter.submitList(it)
                    } else {
                        viewModel.updateTaskList(mAdapter, it)
                    }

                }
            })
        binding.rvMyTask.adapter = mAdapter

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(
            MultiDropTaskHistoryViewModel::class.java,
            MultiDropTaskHistoryViewModel.Factory()
        )
        arguments?.let {
            // Stays null when no "id" key is present, which is the case for fragments made by
            // newInstance, since it passes an empty Bundle.
            id = it.getString("id")
        }



        subscribeToModel()
    }



    private fun subscribeToModel() {

        // Observed with the fragment as owner, not the view, so this observer survives view
        // recreation until the fragment is destroyed; null values are skipped.
        viewModel.multiDropId.observe(this, Observer {
            it?.let {
                multiDropId.value = viewModel.multiDropId.value
            }
        })

        viewModel.getMultiDrop()

    }

    /**
     * Uses binding, so it is only valid after onCreateView; it hides the list while the
     * placeholder runs, and onStopShimmer reverses each change.
     */
    private fun onStartShimmer() {
        binding.shimmerFrameLayout.startShimmer()
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.rvMyTask.visibility = View.GONE
    }

    private fun onStopShimmer() {
        binding.shimmerFrameLayout.stopShimmer()
        binding.shimmerFrameLayout.visibility = View.GONE
        binding.rvMyTask.visibility = View.VISIBLE
    }
}
