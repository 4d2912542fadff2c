/*
 * Binds one multi-drop task onto a list row, filling its text fields and then styling the row by
 * status. A status equal to the MultiDropComplete name gives a green chip, hides the detail link
 * and arrow, shows an income line and leaves the card without a click listener. Any other status
 * gives an orange chip and a card that passes the task to the listener when tapped.
 */
package com.welvazo.sentdi.feature.task.customview.customlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.welvazo.sentdi.R
import com.welvazo.sentdi.feature.multidrop.service.model.StatusMultiDrop
import com.welvazo.sentdi.feature.task.data.model.TaskListModel

class MultiDropViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(task: TaskListModel, listener: (TaskListModel) -> Unit) {
        itemView.findViewById<TextView>(R.id.origin_location).text = task.receiveAddress
        itemView.findViewById<TextView>(R.id.tv_task_id).text = "เลขงาน ${task.code}"
        // Completed drops over total drops, so 2 done of 5 reads 2/5.
        itemView.findViewById<TextView>(R.id.tv_total).text = "ส่งทั้งหมด ${task.completeDrop}/${task.totalDrop}"
        itemView.findViewById<TextView>(R.id.tv_ref_code).text = task.refCode
        itemView.findViewById<TextView>(R.id.tv_cod_amount).text = "COD Amount ${task.taskPriceText} บาท"
        itemView.findViewById<TextView>(R.id.tv_date).text = task.receiveDateString

        // A recycled row starts as the layout does: detail link and arrow shown, income hidden,
        // and no click listener of the task it showed before.
        itemView.findViewById<TextView>(R.id.tv_see_detail).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_income_status).visibility = View.GONE
        // Only the non-complete branch sets a listener again, so complete rows stay unclickable.
        itemView.findViewById<CardView>(R.id.ln_card).setOnClickListener(null)
        // Compares against the enum constant's name, so the status string must match it exactly,
        // case included.
        if (task.status == StatusMultiDrop.MultiDropComplete.name) {
            itemView.findViewById<TextView>(R.id.tv_work).text = task.statusName
            itemView.findViewById<TextView>(R.id.tv_work).setBackgroundResource(R.drawable.bg_button_green)
            itemView.findViewById<TextView>(R.id.tv_see_detail).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_income_status).visibility = View.VISIBLE
            // Only exactly 0 picks the pending text; any other value, such as 150, is shown as the
            // amount received.
            if (task.payEmployee == 0) {
                itemView.findViewById<TextView>(R.id.tv_income_status).text = "รายได้รออนุมัติ"
            } else {
                itemView.findViewById<TextView>(R.id.tv_income_status).text = "คุณได้รับ ${task.payEmployee} บาท"
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_work).text = task.statusName
            itemView.findViewById<TextView>(R.id.tv_work).setBackgroundResource(R.drawable.bg_corner_orange)
            // The lambda captures this call's task, so a tap reports the task the row shows now.
            itemView.findViewById<CardView>(R.id.ln_card).setOnClickListener { listener.invoke(task) }
        }
    }
}
