/*
 * Fills one task row from a TaskListModel and picks its look and click behaviour from the task
 * status. bind first writes distance, addresses and task code. It then resets the views that a
 * recycled row may have changed and applies one of four status branches, then writes the date.
 * Complete shows the income line and sets no click listener. Open, PreReceiveTask and every other
 * status each set a coloured badge and a click listener that hands the task to the adapter's
 * callback.
 */
package com.welvazo.sentdi.feature.task.customview.customlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.R
import com.welvazo.sentdi.feature.operation.model.StatusOperation
import com.welvazo.sentdi.feature.task.data.model.TaskListModel

class DriverViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    fun bind(task: TaskListModel, listener: (TaskListModel) -> Unit) {
        // A distance of exactly 0.0 hides the label with INVISIBLE, so the row keeps its space;
        // any other value is shown, e.g. 12.5 gives text ending in "12.5 km".
        if (task.distance == 0.0) {
            itemView.findViewById<TextView>(R.id.tv_distance).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_distance).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_distance).text =
                "ระยะทาง ${task.distance} km"
        }
        itemView.findViewById<TextView>(R.id.origin_location).text = task.receiveAddress
        itemView.findViewById<TextView>(R.id.destination_location).text =
            task.destinationAddress
        itemView.findViewById<TextView>(R.id.tv_task_id).text =
            "เลขงาน ${task.code}"
        // A recycled row starts as the layout does: detail link and arrow shown, income hidden,
        // and no click listener of the task it showed before.
        itemView.findViewById<TextView>(R.id.tv_see_detail).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_income_status).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.ln_card_task).setOnClickListener(null)
        // Status is matched against the StatusOperation constant name, so the string must equal
        // that name exactly, case included.
        if (task.status == StatusOperation.Complete.name) {
            itemView.findViewById<TextView>(R.id.tv_work).text = task.statusName
            itemView.findViewById<TextView>(R.id.tv_work)
                .setBackgroundResource(R.drawable.bg_button_green)
            // A completed task gets no detail link or arrow, and no click listener, because the
            // reset above already cleared it.
            itemView.findViewById<TextView>(R.id.tv_see_detail).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.GONE

            itemView.findViewById<TextView>(R.id.tv_income_status).visibility = View.VISIBLE
            // A payEmployee of 0 shows the fixed pending text; any other value is shown as the
            // amount, e.g. 300 gives text containing 300 followed by the baht unit.
            if (task.payEmployee == 0){
                itemView.findViewById<TextView>(R.id.tv_income_status).text = "รายได้รออนุมัติ"
            }else{
                itemView.findViewById<TextView>(R.id.tv_income_status).text = "คุณได้รับ ${task.payEmployee} บาท"
            }

        } else if (task.status == StatusOperation.Open.name) {
            itemView.findViewById<TextView>(R.id.tv_work).text = task.statusName
            itemView.findViewById<TextView>(R.id.tv_work)
                .setBackgroundResource(R.drawable.bg_button_login)
            itemView.findViewById<LinearLayout>(R.id.ln_card_task).setOnClickListener {
                listener(task)
            }
        } else if (task.status == StatusOperation.PreReceiveTask.name) {
            itemView.findViewById<TextView>(R.id.tv_work).text = task.statusName
            itemView.findViewById<TextView>(R.id.tv_work)
                .setBackgroundResource(R.drawable.bg_button_red_sad)
            itemView.findViewById<LinearLayout>(R.id.ln_card_task).setOnClickListener {
                listener(task)
            }
        } else {
            // Any status not matched above, including unknown ones, gets the orange badge and
            // stays clickable.
            itemView.findViewById<TextView>(R.id.tv_work).text = task.statusName
            itemView.findViewById<TextView>(R.id.tv_work)
                .setBackgroundResource(R.drawable.bg_corner_orange)
            itemView.findViewById<LinearLayout>(R.id.ln_card_task).setOnClickListener {
                listener(task)
            }
        }
        itemView.findViewById<TextView>(R.id.tv_date).text =
            task.receiveDateString
    }
}
