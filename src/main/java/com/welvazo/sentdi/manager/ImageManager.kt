/*
 * Loads an image file through Glide as a bitmap sized for a 768 by 1024 target and saves it to
 * another file as JPEG at quality 90. The call returns before anything is written and reports
 * neither success nor failure, so callers cannot tell when or whether outputFile exists.
 */
package com.welvazo.sentdi.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageManager {

    companion object {

        fun resizeImageFileWithGlide(file: File, outputFile : File ,context: Context) {

            Glide.with(context)
                .asBitmap()
                .load(file)
                .into(object: SimpleTarget<Bitmap>(768,1024) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        try {
                            // Opening the stream overwrites any existing outputFile.
                            val out = FileOutputStream(outputFile)
                            resource.compress(Bitmap.CompressFormat.JPEG, 90, out)
                            out.flush()
                            out.close()
                        } catch (ex: IOException) {
                        }
                    }

                    // A failed load leaves outputFile untouched.
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }
                })
        }
    }
}
