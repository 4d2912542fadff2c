/*
 * Shows one multi-drop task. onCreate puts the task parcelable from the arguments into the view
 * model and keeps its id. onCreateView binds the layout, sets the title from the task code and
 * wires the back and summary buttons. onViewCreated attaches a two-page pager whose pages each get
 * that id under the "id" key. This order matters, because the later steps read the view model
 * value and the id that onCreate sets.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentMultiDropMainBinding
import com.welvazo.sentdi.feature.multidrop.presentation.summary.SummaryFragment
import com.welvazo.sentdi.feature.multidrop.presentation.taskHistory.MultiDropTaskHistoryFragment
import com.welvazo.sentdi.feature.multidrop.presentation.taskList.MultiDropTaskListFragment
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.utills.TASK_MULTI_DROP
import com.welvazo.sentdi.utills.extension.getViewModel
import javax.inject.Inject

class MultiDropMainFragment : Fragment() {

    companion object {
        fun newInstance(): MultiDropMainFragment {
            val args = Bundle()
            val fragment = MultiDropMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule
    private lateinit var viewModel: MultiDropMainViewModel
    private lateinit var binding: FragmentMultiDropMainBinding
    private lateinit var id: String

    init {
        // Runs at construction, so prefsHelperModule is filled before any lifecycle callback reads
        // it.
        MainApplication.dataComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_multi_drop_main, container, false)
        // viewModel is already set here because onCreate runs before onCreateView.
        binding.viewModel = viewModel

        initializeAction()

        return binding.root
    }

    private fun initializeAction() {
        binding.ivSummary.setOnClickListener {

            val bundle = Bundle()
            val summary = SummaryFragment()

            // The summary gets the multi-drop id kept in preferences, not the id taken from this
            // fragment's arguments.
            bundle.putString("id", prefsHelperModule.multiDropId)
            summary.arguments = bundle

            val fragmentManager = activity!!.supportFragmentManager
            // Replacing frame_content and adding to the back stack lets the back button below pop
            // back to this screen.
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_content, summary, "findThisFragment")
                    .addToBackStack(null)
                    .commit()
        }

        // Relies on onCreate having set data from the arguments; a null value throws here.
        binding.tvTitle.text = viewModel.data.value!!.code
        binding.ivBack.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(
                this,
                MultiDropMainViewModel::class.java,
                MultiDropMainViewModel.Factory()
        )

        arguments?.apply {
            viewModel.data.value = getParcelable(TASK_MULTI_DROP)
            // Kept as a string so the pager can hand it to both pages.
            id = viewModel.data.value!!.id.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // childFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, id)
        binding.pager.adapter = viewPagerAdapter

        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Builds each page on demand with a fresh bundle that holds the same task id, so both pages
     * show the same task.
     */
    class ViewPagerAdapter(
            fm: FragmentManager,
            var id: String
    ) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment =
                when (position) {
                    0 -> {
                        val bundle = Bundle()
                        val multiDropTaskListFragment = MultiDropTaskListFragment()
                        bundle.putString("id", id)
                        multiDropTaskListFragment.arguments = bundle
                        multiDropTaskListFragment
                    }

                    1 -> {
                        val bundle = Bundle()
                        val multiDropTaskHistoryFragment = MultiDropTaskHistoryFragment()

                        bundle.putString("id", id)
                        multiDropTaskHistoryFragment.arguments = bundle
                        multiDropTaskHistoryFragment
                    }

                    else -> throw NullPointerException()
                }


        /**
         * Must match the cases in getItem, where any position other than 0 or 1 throws.
         */
        override fun getCount(): Int = 2

        /**
         * These are the fixed titles that setupWithViewPager puts on the tabs.
         */
        override fun getPageTitle(position: Int): CharSequence? =
                when (position) {
                    0 -> "จุดส่งทั้งหมด"
                    1 -> "ส่งสำเร็จ"
                    else -> ""
                }

    }

}
