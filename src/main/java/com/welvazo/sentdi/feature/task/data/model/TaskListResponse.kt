package com.welvazo.sentdi.feature.task.data.model

/**
 * Body of GetTaskList and GetTaskHistory: total is the number of entries in data; zero shows the
 * empty screen.
 */
data class TaskListResponse(
    val total: Int,
    val data: List<TaskListModel>
)
