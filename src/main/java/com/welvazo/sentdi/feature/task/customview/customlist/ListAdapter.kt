/*
 * Shows tasks in a RecyclerView with two row kinds. getItemViewType marks items whose type is
 * exactly "MultiDrop" as multi-drop and all others as plain tasks. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands the item and the click callback to that
 * holder's bind.
 */
package com.welvazo.sentdi.feature.task.customview.customlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.R
import com.welvazo.sentdi.feature.task.data.model.TaskListModel

class ListAdapter constructor(
    private val list: List<TaskListModel>,
    private val listener: (TaskListModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_Multi = 1
    private val TYPE_TASK = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only TYPE_TASK gets the plain task row; every other view type, TYPE_Multi included,
        // falls through to the multi-drop layout.
        return when (viewType) {
            TYPE_TASK -> {
                val taskView = inflater.inflate(R.layout.item_task, parent, false)
                DriverViewHolder(taskView)
            }
            else -> {
                val multiView = inflater.inflate(R.layout.item_multi_drop_task, parent, false)
                MultiDropViewHolder(multiView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        when (holder) {
            is DriverViewHolder -> {
                holder.bind(item, listener)
            }
            is MultiDropViewHolder -> {
                holder.bind(item, listener)
            }
            else -> {
                // Reached only if a holder of some other class reaches this adapter.
                throw IllegalArgumentException()
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        return if (list[position].type == "MultiDrop") TYPE_Multi else TYPE_TASK
    }
}
