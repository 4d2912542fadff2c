/*
 * Room queries on mte_image_task keyed by taskId or imageUrl: one observable read of all rows, a
 * blocking lookup, a replacing insert and three deletes.
 */
package com.welvazo.sentdi.base.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welvazo.sentdi.base.entity.ImageTaskEntity

@Dao
interface ImageTaskDao {

    @Query("SELECT * FROM mte_image_task")
    fun getAllImageTask(): LiveData<List<ImageTaskEntity>>

    /**
     * Blocking call that returns an empty list when nothing matches. The database builder does not
     * allow main-thread queries, so call it from a background thread.
     */
    @Query("SELECT * FROM mte_image_task WHERE taskId = :taskId")
    fun getImageTaskById(taskId: String): List<ImageTaskEntity>

    /**
     * A row with the same primary key is overwritten rather than making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(imageTaskEntity: ImageTaskEntity)

    @Query("DELETE FROM mte_image_task")
    fun deleteAll()

    @Query("DELETE FROM mte_image_task WHERE taskId = :taskId")
    fun deleteById(taskId: String)

    /**
     * Removes every row with this URL, whichever task it belongs to.
     */
    @Query("DELETE FROM mte_image_task WHERE imageUrl = :imageUrl")
    fun delete(imageUrl: String)

}
