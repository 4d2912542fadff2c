/*
 * Room access to the multi_drop table. It mirrors the completed-task DAO and adds a paging source
 * that matches either of two step_status values.
 */
package com.welvazo.sentdi.base.dao

import androidx.annotation.NonNull
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel

@Dao
interface MultiDropDao {
    /**
     * Selects all rows into a single-model LiveData, so observers receive the first row, or null
     * if the table is empty.
     */
    @Query("SELECT * FROM multi_drop")
    fun getAllTask(): LiveData<TaskMultiDropModel>

    @Query("SELECT * FROM multi_drop WHERE id=:id")
    fun getAllTask(id : Long): LiveData<TaskMultiDropModel>

    @Query("SELECT * FROM multi_drop")
    fun getAllList(): List<TaskMultiDropModel>

    /**
     * page is used as a row offset: 0 returns the ten newest rows and 10 returns the next ten.
     */
    @Query("SELECT * FROM multi_drop ORDER BY id DESC LIMIT 10 OFFSET :page")
    fun getMultiTask(page: Int): List<TaskMultiDropModel>

    @Query("SELECT * FROM multi_drop WHERE step_status=:paramOne ORDER BY id DESC")
    fun getDataSourcefactory(@NonNull paramOne: String): DataSource.Factory<Int, TaskMultiDropModel>

    /**
     * Both statuses are matched with OR, so rows in either state appear in one list, ordered by
     * descending id.
     */
    @Query("SELECT * FROM multi_drop WHERE step_status=:paramOne OR step_status=:paramTwo ORDER BY id DESC")
    fun getDataSourcefactory(@NonNull paramOne: String,@NonNull paramTwo: String): DataSource.Factory<Int, TaskMultiDropModel>

    /**
     * Declared IGNORE, but MultiDropDao_Impl writes with INSERT OR REPLACE: a row
     * whose id is already stored replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(taskMulti: List<TaskMultiDropModel>)

    /**
     * Declared ABORT (plain @Insert), but MultiDropDao_Impl runs it exactly like insert.
     */
    @Insert
    fun insertAll(drops: List<TaskMultiDropModel>)

    /**
     * Wipes every multi-drop row and triggers a reload in observing LiveData and paged lists.
     */
    @Query("DELETE FROM multi_drop")
    fun deleteAll()
}
