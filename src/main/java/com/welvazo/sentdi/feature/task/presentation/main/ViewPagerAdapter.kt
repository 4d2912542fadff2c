/*
 * Supplies a two-page pager in which position 0 builds a task list fragment and position 1 a task
 * history fragment, each page with a fixed title.
 */
package com.welvazo.sentdi.feature.task.presentation.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.welvazo.sentdi.feature.task.presentation.taskHistory.HistoryTaskFragment
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListFragment

class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {

        // A new fragment is built on every request; any index other than 0 or 1 throws, and the
        // count of 2 keeps the pager from asking for one.
        return when (i) {
            0 -> {
                return TaskListFragment()
            }
            1 -> {
                return HistoryTaskFragment()
            }
            else -> throw NullPointerException()
        }

    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "งานของฉัน"
            1 -> "ประวัติงาน"
            else -> ""
        }
    }

    override fun getCount(): Int = 2
}
