package com.welvazo.sentdi.base.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One photo taken for a task: taskId is the task's code and imageUrl the file's absolute path.
 * A new row is built without an id; 0 lets SQLite assign the next one on insert.
 */
@Entity(tableName = "image_task")
data class ImageTaskEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val taskId: String?,
    val imageUrl: String?
) {
    @Ignore
    constructor(taskId: String?, imageUrl: String?) : this(0, taskId, imageUrl)
}
