/*
 * Shows paged multi-drop tasks in a completed list with the same row layout as the task list, but
 * with no card taps or calling. PagedListAdapter hands each TaskMultiDropCompleteModel from
 * getItem to MyViewHolder.bindTask, which fills the text and then sets the status marker.
 * TaskDiffCallback decides which rows must be rebound. Each bind first restores the orange marker
 * and the arrow before applying the status, so these carry nothing over from the row's previous
 * task.
 */
package com.welvazo.sentdi.feature.multidrop.pagList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.R
import com.welvazo.sentdi.feature.multidrop.service.model.StatusMultiDrop
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropCompleteModel
import com.welvazo.sentdi.manager.UtillManager

class MultiDropCompleteAdapter(
) : PagedListAdapter<TaskMultiDropCompleteModel, MultiDropCompleteAdapter.MyViewHolder>(MyViewHolder.TaskDiffCallback()) {
    /**
     * Wraps a lambda that takes the tapped model; onClick forwards to it.
     */
    class OnClickListener(val clicklistener: (model: TaskMultiDropCompleteModel) -> Unit) {
        fun onClick(model: TaskMultiDropCompleteModel) = clicklistener(model)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multi_drop_task_hub, parent, false)
        return MyViewHolder(view)
    }
    /**
     * Placeholder positions return null and are skipped.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val task = getItem(position)
        if (task != null) {
            holder.bindTask(task)
        }
    }
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val taskId: TextView = itemView.findViewById(R.id.tv_task_id)
        val codAmount: TextView = itemView.findViewById(R.id.tv_cod_amount)
        val tvFullName: TextView = itemView.findViewById(R.id.tv_fullname)
        val tvTelNo: TextView = itemView.findViewById(R.id.tv_tel)
        val tvAddress: TextView = itemView.findViewById(R.id.tv_destination)
        val lnColorStatus: LinearLayout = itemView.findViewById(R.id.ln_color_status)
        val ivNext: ImageView = itemView.findViewById(R.id.iv_next)

        fun bindTask(task: TaskMultiDropCompleteModel) {
            taskId.text = task.trackingNo
            // A zero price shows Non-COD; offsets 0 and 7 cover its seven characters.
            if (task.price == 0){
                codAmount.text = UtillManager.spannableString("Non-COD",0,7,1.5f)
            } else {
                // The end offset comes from price.toString(). For a price of 250, the offsets run
                // from 3 to 7, which spans the space after COD through the last digit.
                codAmount.text = UtillManager.spannableString("COD ${task.price} บาท",3,task.price.toString().length+4,1.5f)
            }
            tvFullName.text = task.receiveName
            // When receiveTelNo is null, the phone text is left untouched.
            if (task.receiveTelNo != null) {
                tvTelNo.text = UtillManager.underlineText(task.receiveTelNo)
            }
            tvAddress.text = task.address

            // Hold shows the marker. Complete shows it green, hides the next arrow and shows the
            // number without underline. Any other status hides the marker. A recycled row first
            // gets back the orange marker and the arrow.
            lnColorStatus.setBackgroundResource(R.drawable.bg_corner_orange)
            ivNext.visibility = View.VISIBLE
            when (task.status) {
                StatusMultiDrop.MultiDropItemHold.name -> {
                    lnColorStatus.visibility = View.VISIBLE
                }
                StatusMultiDrop.MultiDropItemComplete.name -> {
                    lnColorStatus.visibility = View.VISIBLE
                    lnColorStatus.setBackgroundResource(R.drawable.bg_corner_left_green)
                    ivNext.visibility = View.GONE
                    // This plain string overwrites the underlined text set above, so it must run
                    // after that line.
                    tvTelNo.text = task.receiveTelNo
                }
                else -> {
                    lnColorStatus.visibility = View.GONE
                }
            }
        }

        /**
         * The same id means the same row, and it is redrawn only when status or updateDate
         * changes. Edits to other fields alone leave the shown content as it is.
         */
        class TaskDiffCallback : DiffUtil.ItemCallback<TaskMultiDropCompleteModel>() {
            override fun areItemsTheSame(oldItem: TaskMultiDropCompleteModel, newItem: TaskMultiDropCompleteModel): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: TaskMultiDropCompleteModel,newItem: TaskMultiDropCompleteModel): Boolean {
                return (oldItem.status == newItem.status && oldItem.updateDate == newItem.updateDate)
            }
        }
    }

}
