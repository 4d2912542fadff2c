package com.welvazo.sentdi.feature.multidrop.service.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One drop of a multi-drop round, as GetDropList sends it and as the multi_task table keeps it
 * (MultiDropDao_Impl builds it with the thirteen columns in this order). status holds a
 * StatusMultiDrop item name; price 0 means no cash on delivery. The drop list screen passes it
 * to the drop's detail screen in a Bundle.
 */
@Entity(tableName = "multi_task")
data class TaskMultiDropModel(
    val address: String,
    @PrimaryKey
    val id: Int,
    val updateDate: Date?,
    val lat: String,
    val lng: String,
    val price: Int,
    val priceText: String,
    val receiveName: String,
    val receiveTelNo: String,
    val remark: String?,
    val status: String,
    val statusName: String,
    val trackingNo: String
) : Parcelable {

    // Reads the fields in the order writeToParcel writes them; the date travels as epoch
    // milliseconds, -1 for none.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong().let { if (it == -1L) null else Date(it) },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeInt(id)
        parcel.writeLong(updateDate?.time ?: -1L)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeInt(price)
        parcel.writeString(priceText)
        parcel.writeString(receiveName)
        parcel.writeString(receiveTelNo)
        parcel.writeString(remark)
        parcel.writeString(status)
        parcel.writeString(statusName)
        parcel.writeString(trackingNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskMultiDropModel> {
        override fun createFromParcel(parcel: Parcel): TaskMultiDropModel {
            return TaskMultiDropModel(parcel)
        }

        override fun newArray(size: Int): Array<TaskMultiDropModel?> {
            return arrayOfNulls(size)
        }
    }
}
