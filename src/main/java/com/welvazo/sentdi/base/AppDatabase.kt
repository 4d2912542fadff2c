/*
 * Room database over three tables (multi-drop tasks, completed multi-drop tasks and image tasks),
 * exposed as one lazily built process-wide instance. Callers obtain it through getInstance and
 * then use a DAO accessor. If the schema version changes without a migration, the builder drops
 * and recreates the tables, so stored rows are lost on upgrade.
 */
package com.welvazo.sentdi.base

import android.content.Context

import androidx.annotation.NonNull
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao
import com.welvazo.sentdi.base.dao.MultiDropDao
import com.welvazo.sentdi.base.entity.ImageTaskEntity
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropCompleteModel
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel

@Database(entities = [TaskMultiDropModel::class, TaskMultiDropCompleteModel::class, ImageTaskEntity::class], version = 3)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        private var sInstance: AppDatabase? = null
        const val VERSION  = 1

        /**
         * Synchronized so two threads racing on first use cannot build two instances. The
         * application context is used so the singleton never holds an activity.
         */
        @Synchronized
        fun getInstance(@NonNull context: Context): AppDatabase {
            if (sInstance == null) {
                sInstance = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java, "sentDi"
                ).fallbackToDestructiveMigration()
                        .build()
            }
            return sInstance!!
        }
    }

    abstract fun multiDropDao(): MultiDropDao
    abstract fun multiDropCompleteDao(): MultiDropCompleteDao
    abstract fun imageTaskDao(): ImageTaskDao

}
