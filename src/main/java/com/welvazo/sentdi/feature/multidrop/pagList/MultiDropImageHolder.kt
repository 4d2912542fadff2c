/*
 * Shows one local image file in a Fresco SimpleDraweeView and passes taps to a listener, along
 * with the file's path and its list position.
 */
package com.welvazo.sentdi.feature.multidrop.pagList

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.R
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

class MultiDropImageHolder(view: View): RecyclerView.ViewHolder(view) {

    private val image: SimpleDraweeView = view.findViewById(R.id.iv_image)

    fun bindPhoto(file: File, context: Context,listener: (imgSelected:List<String>) -> Unit,position: Int){
        image.setImageURI(Uri.fromFile(file), null)
        // Built once per bind as a two-element list: index 0 is the absolute path and index 1 is
        // the position as text, for example [path, "2"].
        val selected = arrayOf(file.absolutePath, position.toString()).toList()
        image.setOnClickListener {
            listener(selected)
        }
    }

}
