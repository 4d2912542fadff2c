/*
 * Deletes image-task rows through ImageTaskDao on GlobalScope, so each call returns at once with
 * no result and the work is not tied to any screen's lifecycle. A private helper instead blocks
 * its caller until the DAO query ends and maps each row's imageUrl to a File.
 */
package com.welvazo.sentdi.manager

import android.util.Log
import com.welvazo.sentdi.base.dao.ImageTaskDao
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DatabaseManager {

    companion object {
        val LOG = "DatabaseManager"

        /**
         * Unlike deleteImage, an exception from deleteById is not caught inside the coroutine.
         */
        fun deleteImageById(id: String,imageTaskDao: ImageTaskDao) {
            GlobalScope.launch {
                imageTaskDao.deleteById(id)
            }
        }

        fun deleteImage(remove : File,imageTaskDao: ImageTaskDao) {
            GlobalScope.launch {
                try {
                    imageTaskDao.delete(remove.absolutePath)
                }catch (ex : Exception){
                    Log.e(LOG,ex.message.toString())
                }
            }
        }

        private fun getImageTask(imageTaskDao: ImageTaskDao,code: String): ArrayList<File> {
            val listImageTask = arrayListOf<File>()
            // runBlocking holds the calling thread until the query ends. If the query fails
            // midway, the list keeps the Files added before the error.
            runBlocking {
                try {
                    for (data in imageTaskDao.getImageTaskById(code)) {
                        listImageTask.add(File(data.imageUrl.toString()))
                    }
                } catch (ex: Exception) {
                    Log.d(LOG, ex.toString())
                }
            }
            return listImageTask
        }
    }
}
