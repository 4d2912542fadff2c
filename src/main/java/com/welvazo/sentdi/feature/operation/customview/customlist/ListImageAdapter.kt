/*
 * Feeds a list of image files to a RecyclerView, one ImageHolder per file inflated from
 * item_image. Every holder gets the same context and click listener, so one listener handles taps
 * on any image.
 */
package com.welvazo.sentdi.feature.operation.customview.customlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welvazo.sentdi.R

import java.io.File

/**
 * The adapter reads list directly, so whoever changes it must notify the adapter for the count and
 * binds to follow.
 */
class ListImageAdapter(private val list: java.util.ArrayList<File>, private val context: Context, private val listener: ((List<String>) -> Unit)) : RecyclerView.Adapter<ImageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // The adapter position is passed along so the listener learns which entry was tapped.
        holder.bindPhoto(list[position], context, listener,position)
    }

}
