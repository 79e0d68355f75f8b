/*
 * Parcelable data class with one key; data-class equality makes two pushes with equal keys equal.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Order-paid push. orderKey names the paid order; the push service drops a second push for the
 * same key.
 */
data class OrderPaidPush(val orderKey: String = "") : Parcelable {
    /**
     * A null read back becomes empty, matching the default.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderKey)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPaidPush> = object : Parcelable.Creator<OrderPaidPush> {
            override fun createFromParcel(parcel: Parcel) = OrderPaidPush(parcel)
            override fun newArray(size: Int): Array<OrderPaidPush?> = arrayOfNulls(size)
        }
    }
}
