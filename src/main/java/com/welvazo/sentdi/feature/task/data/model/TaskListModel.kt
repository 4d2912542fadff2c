package com.welvazo.sentdi.feature.task.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of the task list: a single delivery task, or a multi-drop round when type is
 * "MultiDrop". status holds a StatusOperation (task) or StatusMultiDrop (round) name. The round
 * fields (refCode, completeDrop, totalDrop, taskPriceText) are null for a task, and the
 * destination and distance are null for a round.
 */
data class TaskListModel(
    val id: Int,
    val code: String,
    val type: String?,
    val status: String?,
    val statusName: String?,
    val receiveAddress: String?,
    val destinationAddress: String?,
    val receiveDateString: String?,
    val distance: Double?,
    val payEmployee: Int?,
    val refCode: String?,
    val completeDrop: Int?,
    val totalDrop: Int?,
    val taskPriceText: String?
) : Parcelable {

    // Reads the fields in the order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    // Nullable numbers go through writeValue, which keeps null apart from 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(type)
        parcel.writeString(status)
        parcel.writeString(statusName)
        parcel.writeString(receiveAddress)
        parcel.writeString(destinationAddress)
        parcel.writeString(receiveDateString)
        parcel.writeValue(distance)
        parcel.writeValue(payEmployee)
        parcel.writeString(refCode)
        parcel.writeValue(completeDrop)
        parcel.writeValue(totalDrop)
        parcel.writeString(taskPriceText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskListModel> {
        override fun createFromParcel(parcel: Parcel): TaskListModel {
            return TaskListModel(parcel)
        }

        override fun newArray(size: Int): Array<TaskListModel?> {
            return arrayOfNulls(size)
        }
    }
}
