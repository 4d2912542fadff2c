/*
 * Provides the app's Room database and three DAOs taken from it. Every provider is scoped
 * @Singleton, so the component builds the database once and hands the same DAO instances to all
 * requesters.
 */
package com.welvazo.sentdi.injection.module

import android.app.Application
import androidx.room.Room
import com.welvazo.sentdi.base.AppDatabase
import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao
import com.welvazo.sentdi.base.dao.MultiDropDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule constructor() {

    @Provides
    @Singleton
    fun provideAppDatabase(application: Application): AppDatabase {
        // fallbackToDestructiveMigration drops and recreates the tables when no migration covers a
        // schema version change, which loses stored rows. allowMainThreadQueries stops Room's
        // check from throwing when DAO calls run on the UI thread.
        return Room.databaseBuilder(application, AppDatabase::class.java, "instant.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
    }

    @Provides
    @Singleton
    fun provideImageTaskDao(database: AppDatabase): ImageTaskDao {
        return database.imageTaskDao()
    }

    @Provides
    @Singleton
    fun provideMultiDropDao(database: AppDatabase): MultiDropDao {
        return database.multiDropDao()
    }

    @Provides
    @Singleton
    fun provideMultiDropCompleteDao(database: AppDatabase): MultiDropCompleteDao {
        return database.multiDropCompleteDao()
    }
}
