/*
 * Binds one image file into a Fresco SimpleDraweeView and reports taps on it to a caller-supplied
 * listener.
 */
package com.welvazo.sentdi.feature.operation.customview.customlist

import android.content.Context
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welvazo.sentdi.R
import com.facebook.drawee.view.SimpleDraweeView

import java.io.File

class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val image: SimpleDraweeView = view.findViewById(R.id.iv_image)

    fun bindPhoto(file: File, context: Context, listener: (List<String>) -> Unit, position: Int) {
        // The second argument is the caller context, and null is passed.
        image.setImageURI(Uri.fromFile(file),null)

        // Hands the clicked image's path and its position to the listener
        val pathAndPosition = listOf(file.absolutePath,position.toString())
        // The list is captured at bind time, so a tap reports the position from the last bind, for
        // example position 3 arrives as the string "3" after the path.
        image.setOnClickListener {
            listener(pathAndPosition)
        }
    }
}
