/*
 * Moves a print push through an Android Parcel: order identifiers and statuses, two print content
 * strings, an order detail and a list of PrintRecord entries. A Parcel is read by position, so
 * writeToParcel and the Parcel constructor must visit the ten fields in the same order. CREATOR is
 * the entry point used to rebuild instances.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

data class YunDianPrintPush(
    val orderKey: String? = null,
    val orderSubType: String? = null,
    val channelKey: String? = null,
    val printContent58: String? = null,
    val orderStatus: String? = null,
    val orderTransformStatus: String? = null,
    val orderDetail: NewOrderPush.OrderDetail? = null,
    val printContent80: String? = null,
    val payStatus: String? = null,
    val separatePrints: List<PrintRecord>? = null
    ) : Parcelable {
    /**
     * Every property is nullable, so no read is forced non-null; the OrderDetail class loader lets
     * readParcelable find that type's creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(NewOrderPush.OrderDetail::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(PrintRecord.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderKey)
        parcel.writeString(orderSubType)
        parcel.writeString(channelKey)
        parcel.writeString(printContent58)
        parcel.writeString(orderStatus)
        parcel.writeString(orderTransformStatus)
        parcel.writeParcelable(orderDetail, flags)
        parcel.writeString(printContent80)
        parcel.writeString(payStatus)
        // writeTypedList records a null list distinctly, so createTypedArrayList gives back null
        // rather than an empty list for it.
        parcel.writeTypedList(separatePrints)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YunDianPrintPush> {
        override fun createFromParcel(parcel: Parcel): YunDianPrintPush {
            return YunDianPrintPush(parcel)
        }

        override fun newArray(size: Int): Array<YunDianPrintPush?> {
            return arrayOfNulls(size)
        }
    }
}
