package com.welvazo.sentdi.feature.previewimage.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.manager.DatabaseManager
import java.io.File
import javax.inject.Inject

/**
 * Backs the preview of one photo. Deleting removes the photo's stored path from image_task and the
 * file itself; the screen that opened the preview takes it out of its own list.
 */
class PreviewImageViewModel : ViewModel() {

    class Factory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T =
            PreviewImageViewModel() as T
    }

    @Inject
    lateinit var imageTaskDao: ImageTaskDao

    // Injection runs before deleteImage can read imageTaskDao.
    init {
        MainApplication.dataComponent.inject(this)
    }

    /**
     * The row is removed in the background by the file's absolute path; the file is deleted at
     * once. A photo that was never stored (a multi-drop photo) only loses its file.
     */
    fun deleteImage(file: File) {
        DatabaseManager.deleteImage(file, imageTaskDao)
        if (file.exists() && !file.delete()) {
            Log.e(DatabaseManager.LOG, "Cannot delete ${file.absolutePath}")
        }
    }
}
