/*
 * Feeds a list of image file paths into MultiDropImageHolder rows, one row per path, and gives
 * every holder the same context and tap listener.
 */
package com.welvazo.sentdi.feature.multidrop.pagList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.R
import java.io.File

class MultiDropImagesAdapter(
    private val list: ArrayList<String>,
    private val context: Context,
    private val listener: (imgSelected:List<String>) -> Unit,
) : RecyclerView.Adapter<MultiDropImageHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiDropImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_multi_drop, parent, false)
        return MultiDropImageHolder(view)
    }
    override fun getItemCount(): Int {
        return list.size
    }
    override fun onBindViewHolder(holder: MultiDropImageHolder, position: Int) {
        // Each path becomes a File only at bind time; the position is passed on so a tap reports
        // which entry was chosen.
        holder.bindPhoto(File(list[position]),context,listener,position)
    }
}
