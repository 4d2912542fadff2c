/*
 * Shows paged multi-drop tasks as cards in a RecyclerView with tracking number, COD amount,
 * receiver name, phone and address. PagedListAdapter hands each TaskMultiDropModel from getItem to
 * MyViewHolder.bindTask, and TaskDiffCallback decides which rows must be rebound. Taps on a card
 * go to the optional OnClickListener. Taps on the phone number go through call, which each bind
 * rewires for the current task.
 */
package com.welvazo.sentdi.feature.multidrop.pagList

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.R
import com.welvazo.sentdi.feature.multidrop.service.model.StatusMultiDrop
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel
import com.welvazo.sentdi.manager.UtillManager

/**
 * When this is null, cards get no tap handler at all.
 */
class MultiDropAdapter(
    private val onClickListener: OnClickListener?,
) : PagedListAdapter<TaskMultiDropModel, MultiDropAdapter.MyViewHolder>(MyViewHolder.TaskDiffCallback()) {
    class OnClickListener(val clicklistener: (model: TaskMultiDropModel) -> Unit) {
        fun onClick(model: TaskMultiDropModel) = clicklistener(model)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multi_drop_task_hub, parent, false)
        return MyViewHolder(view)
    }
    /**
     * getItem returns null for a placeholder whose page is not loaded yet; such a row is skipped
     * and keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val task = getItem(position)
        if (task != null) {
            holder.bindTask(onClickListener,task)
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

        fun bindTask(clickListener:OnClickListener?,task: TaskMultiDropModel) {
            taskId.text = task.trackingNo
            // A price of 0 means nothing to collect, so the label reads Non-COD; offsets 0 and 7
            // span all seven characters of that text.
            if (task.price == 0){
                codAmount.text = UtillManager.spannableString("Non-COD",0,7,1.5f)
            } else {
                // The range starts at 3, the space after COD, and ends at priceText.length + 4.
                // For priceText "1,500" that is 3 to 9, which brackets the space and all five
                // price characters, so the length must come from priceText, the text actually
                // shown.
                codAmount.text = UtillManager.spannableString("COD ${task.priceText} บาท",3,task.priceText.length+4,1.5f)
            }
            tvFullName.text = task.receiveName
            tvTelNo.text = UtillManager.underlineText(task.receiveTelNo)
            tvAddress.text = task.address

            // Only Hold shows the status strip; every other status sets it to GONE, which also
            // clears it on a recycled row.
            if (task.status == StatusMultiDrop.MultiDropItemHold.name){
                lnColorStatus.visibility = View.VISIBLE
                call(task.receiveTelNo)
            } else {
                lnColorStatus.visibility = View.GONE
                call(task.receiveTelNo)
            }

            if (clickListener != null) {
                itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
                    clickListener.onClick(task)
                }
            }
        }

        // Tapping the phone number dials it, but only when CALL_PHONE is already granted
        fun call(receiveTelNo:String){
            // Each bind replaces the previous listener, so a recycled row dials the number of the
            // task bound last.
            tvTelNo.setOnClickListener {
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:" + receiveTelNo)
                // The permission is only checked here, never requested; without CALL_PHONE the tap
                // does nothing.
                if (ActivityCompat.checkSelfPermission(
                        itemView.context,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@setOnClickListener
                }
                itemView.context.startActivity(intent)
            }
        }


        /**
         * Rows match by id, and a matched row is rebound only when status or updateDate differs.
         */
        class TaskDiffCallback : DiffUtil.ItemCallback<TaskMultiDropModel>() {
            override fun areItemsTheSame(oldItem: TaskMultiDropModel, newItem: TaskMultiDropModel): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: TaskMultiDropModel,newItem: TaskMultiDropModel): Boolean {
                return (oldItem.status == newItem.status && oldItem.updateDate == newItem.updateDate)
            }
        }
    }

}
