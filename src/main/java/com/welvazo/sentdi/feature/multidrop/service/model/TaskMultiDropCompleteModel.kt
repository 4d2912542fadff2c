package com.welvazo.sentdi.feature.multidrop.service.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A drop of a multi-drop round as the finished-drops tab keeps it in the multi_task_complete table
 * (MultiDropCompleteDao_Impl builds it with the twelve columns in this order). It is read from the
 * same GetDropList answer as TaskMultiDropModel, without priceText; receiveTelNo may be null.
 */
@Entity(tableName = "multi_task_complete")
data class TaskMultiDropCompleteModel(
    val address: String,
    @PrimaryKey
    val id: Int,
    val updateDate: Date?,
    val lat: String,
    val lng: String,
    val price: Int,
    val receiveName: String,
    val receiveTelNo: String?,
    val remark: String?,
    val status: String,
    val statusName: String,
    val trackingNo: String
)
