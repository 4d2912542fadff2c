package com.welvazo.sentdi.feature.previewimage.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvazo.sentdi.manager.DatabaseManager
import java.io.File

/**
 * Backs the preview of one photo. Deleting removes the file itself; the screen that opened the
 * preview removes the photo's stored path and takes it out of its own list (onClickDelete).
 */
class PreviewImageViewModel : ViewModel() {

    class Factory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T =
            PreviewImageViewModel() as T
    }

    fun deleteImage(file: File) {
        if (file.exists() && !file.delete()) {
            Log.e(DatabaseManager.LOG, "Cannot delete ${file.absolutePath}")
        }
    }
}
