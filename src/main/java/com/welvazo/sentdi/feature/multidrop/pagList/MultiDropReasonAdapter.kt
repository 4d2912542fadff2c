/*
 * Shows reason choices as a single-choice list of radio buttons, one row per ReasonChoice.
 * mSelectedItem holds the checked position, and onBindViewHolder checks only the row whose
 * position matches it. A click updates it, reports the position to the listener and rebinds all
 * rows.
 */
package com.welvazo.sentdi.feature.multidrop.pagList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.R
import com.welvazo.sentdi.feature.multidrop.service.model.ReasonChoice

class MultiDropReasonAdapter(private val list: List<ReasonChoice>,
                             private val context: Context,
                             private val listener: (Int) -> Unit
) : RecyclerView.Adapter<MultiDropReasonAdapter.ViewHolder?>() {

    /**
     * -1 matches no position, so no row is checked until the first click.
     */
    var mSelectedItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reason, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reason = list[position]
        holder.rbReason.isChecked = position == mSelectedItem
        holder.rbReason.text = reason.reasonText
        // Stores the clicked row's current adapter position, passes it to the listener, then
        // rebinds every row so the previously checked button is cleared; with a single-row refresh
        // the old row would stay checked.
        holder.rbReason.setOnClickListener {
            mSelectedItem = holder.adapterPosition
            listener(mSelectedItem)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rbReason: RadioButton = view.findViewById(R.id.rb_check_reason)
    }
}
