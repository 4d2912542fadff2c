/*
 * Room access to the multi_drop_complete table: observable single-row reads, blocking list reads,
 * a ten-row offset query, a status-filtered paging source, bulk inserts and a full wipe.
 */
package com.welvazo.sentdi.base.dao

import androidx.annotation.NonNull
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropCompleteModel

@Dao
interface MultiDropCompleteDao {
    /**
     * The query selects every row, but the return type holds a single model, so observers get the
     * first row, or null when the table is empty.
     */
    @Query("SELECT * FROM multi_drop_complete")
    fun getAllTask(): LiveData<TaskMultiDropCompleteModel>

    @Query("SELECT * FROM multi_drop_complete WHERE id=:id")
    fun getAllTask(id : Long): LiveData<TaskMultiDropCompleteModel>

    @Query("SELECT * FROM multi_drop_complete")
    fun getAllList(): List<TaskMultiDropCompleteModel>

    @Query("SELECT * FROM multi_drop_complete WHERE id=:id")
    fun getAllList(id : Long): List<TaskMultiDropCompleteModel>

    /**
     * page is a row offset, not a page number. Passing 10 yields rows 11 to 20 in descending id
     * order, and passing 1 skips only the newest row.
     */
    @Query("SELECT * FROM multi_drop_complete ORDER BY id DESC LIMIT 10 OFFSET :page")
    fun getMultiTask(page: Int): List<TaskMultiDropCompleteModel>

    /**
     * Backs a paged list of rows whose step_status equals paramOne, newest id first. Its data
     * sources are invalidated and reloaded whenever the table changes.
     */
    @Query("SELECT * FROM multi_drop_complete WHERE step_status=:paramOne ORDER BY id DESC")
    fun getDataSourcefactory(@NonNull paramOne: String): DataSource.Factory<Int, TaskMultiDropCompleteModel>

    /**
     * Declared IGNORE, but MultiDropCompleteDao_Impl writes with INSERT OR REPLACE:
     * a row whose id is already stored replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(taskMulti: List<TaskMultiDropCompleteModel>)

    /**
     * Declared ABORT (plain @Insert), but MultiDropCompleteDao_Impl runs it exactly like insert.
     */
    @Insert
    fun insertAll(drops: List<TaskMultiDropCompleteModel>)

    /**
     * Clears the whole table, so any LiveData or paging observers above then see empty results.
     */
    @Query("DELETE FROM multi_drop_complete")
    fun deleteAll()
}
