/*
 * Holds one task's details: the pickup (receive) and drop-off (destination) names, phones,
 * addresses and locations, the product and pricing figures, payment flags and stamp coordinates,
 * with nearly every property nullable. Parcelable is implemented by hand. writeToParcel flattens
 * the String, number and Boolean properties in a fixed order, and CREATOR passes an incoming
 * Parcel to the secondary constructor. totalPrice is computed on each access rather than stored.
 */
package com.welvazo.sentdi.feature.task.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The four stamp Lat/Lng strings are the only non-null properties, so every caller must supply
 * them. Properties typed Any? have no fixed type, so reading code has to check the runtime type
 * before use. Because totalPrice is declared in the body, it is left out of equals, hashCode, copy
 * and toString.
 */
data class TaskDetailModelResponse(
    val accId: String?,
    val accessCode: String?,
    val cancelReason: Any?,
    val code: String?,
    val companyId: Int?,
    val companyName: Any?,
    val createBy: String?,
    val createByName: Any?,
    val createDate: String?,
    val createDateString: Any?,
    val deleteBy: Any?,
    val deleteDate: Any?,
    val destinationAddress: String?,
    val destinationDateString: String?,
    val destinationLocation: String?,
    val destinationName: String?,
    val destinationRemark: String?,
    val destinationTelNo: String?,
    val distance: Double?,
    val distanceRate: Int?,
    val empCode: String?,
    val id: Int?,
    val isDelete: Boolean?,
    val isPayment: Boolean?,
    val payEmployee: Int?,
    val paymentType: String?,
    val productName: String?,
    val productPrice: Int?,
    val provinceCode: String?,
    val provinceName: Any?,
    val receiveAddress: String?,
    val receiveDateString: String?,
    val receiveLocation: String?,
    val receiveName: String?,
    val receiveRemark: String?,
    val receiveTelNo: String?,
    val remark: String?,
    val responsibleName: String?,
    val responsibleTelNo: String?,
    val shipCost: Int?,
    val stampdestinationDateString: Any?,
    val stampDestinationEmpCode: Any?,
    val stampDestinationLat: String,
    val stampDestinationLng: String,
    val stampreceiveDateString: Any?,
    val stampReceiveEmpCode: Any?,
    val stampReceiveLat: String,
    val stampReceiveLng: String,
    val stampReceiveTaskDate: Any?,
    val stampReceiveTaskEmpCode: Any?,
    val stampReceiveTaskLat: Any?,
    val stampReceiveTaskLng: Any?,
    val status: String?,
    val statusName: Any?,
    val updateBy: Any?,
    val updateDate: String?
) : Parcelable {
    /**
     * The amount to collect: product price plus distance rate, the sum the detail screens and the
     * payment dialog show. A missing part counts as 0. It has no backing field, so Gson and the
     * parcel leave it alone.
     */
    val totalPrice: Int
        get() = (productPrice ?: 0) + (distanceRate ?: 0)

    // Reading is not implemented: it fails once it reaches cancelReason.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        TODO("cancelReason"),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        TODO("companyName"),
        parcel.readString(),
        TODO("createByName"),
        parcel.readString(),
        TODO("createDateString"),
        TODO("deleteBy"),
        TODO("deleteDate"),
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
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Any::class.java.classLoader) as? String,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        TODO("provinceName"),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        TODO("stampdestinationDateString"),
        TODO("stampDestinationEmpCode"),
        TODO("stampDestinationLat"),
        TODO("stampDestinationLng"),
        TODO("stampreceiveDateString"),
        TODO("stampReceiveEmpCode"),
        TODO("stampReceiveLat"),
        TODO("stampReceiveLng"),
        TODO("stampReceiveTaskDate"),
        TODO("stampReceiveTaskEmpCode"),
        TODO("stampReceiveTaskLat"),
        TODO("stampReceiveTaskLng"),
        parcel.readString(),
        TODO("statusName"),
        TODO("updateBy"),
        parcel.readString()
    ) {
    }

    // A Parcel stores no field names, only a sequence of values, so whatever reads this data must
    // take the values in exactly this order. Properties typed Any? and the four stamp coordinate
    // strings are not written here.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accId)
        parcel.writeString(accessCode)
        parcel.writeString(code)
        // writeValue tags the boxed Int with its type, so a null companyId round-trips as null,
        // where writeInt would need a non-null value. The same holds for every other boxed number
        // and Boolean below.
        parcel.writeValue(companyId)
        parcel.writeString(createBy)
        parcel.writeString(createDate)
        parcel.writeString(destinationAddress)
        parcel.writeString(destinationDateString)
        parcel.writeString(destinationLocation)
        parcel.writeString(destinationName)
        parcel.writeString(destinationRemark)
        parcel.writeString(destinationTelNo)
        parcel.writeValue(distance)
        parcel.writeValue(distanceRate)
        parcel.writeString(empCode)
        parcel.writeValue(id)
        parcel.writeValue(isDelete)
        parcel.writeValue(isPayment)
        parcel.writeValue(payEmployee)
        // paymentType is a String but goes through writeValue, so it is stored with a type tag and
        // must be read back with readValue rather than readString.
        parcel.writeValue(paymentType)
        parcel.writeString(productName)
        parcel.writeValue(productPrice)
        parcel.writeString(provinceCode)
        parcel.writeString(receiveAddress)
        parcel.writeString(receiveDateString)
        parcel.writeString(receiveLocation)
        parcel.writeString(receiveName)
        parcel.writeString(receiveRemark)
        parcel.writeString(receiveTelNo)
        parcel.writeString(remark)
        parcel.writeString(responsibleName)
        parcel.writeString(responsibleTelNo)
        parcel.writeValue(shipCost)
        parcel.writeString(status)
        parcel.writeString(updateDate)
    }

    // Returns 0 because no property holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds a Parcelable's factory through a static field named CREATOR. Naming the
    // companion object this way makes Kotlin emit that field.
    companion object CREATOR : Parcelable.Creator<TaskDetailModelResponse> {
        /**
         * Delegates all field reading to the secondary constructor, so the read order lives there.
         */
        override fun createFromParcel(parcel: Parcel): TaskDetailModelResponse {
            return TaskDetailModelResponse(parcel)
        }

        /**
         * Used when the framework unparcels arrays. It only allocates an array of the given size
         * with every slot null, and the caller fills it.
         */
        override fun newArray(size: Int): Array<TaskDetailModelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
