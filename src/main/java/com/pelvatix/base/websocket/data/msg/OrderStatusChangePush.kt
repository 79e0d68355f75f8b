/*
 * Mutable Parcelable holding one nullable string, written and read as a single parcel string.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Order status change push. msgSubEvent comes from the outer message; the parser copies it here
 * after reading msgData.
 */
class OrderStatusChangePush(var msgSubEvent: String? = null) : Parcelable {
    /**
     * Null survives the round trip here, unlike OrderPaidPush, which reads null back as empty.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgSubEvent)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatusChangePush> = object : Parcelable.Creator<OrderStatusChangePush> {
            override fun createFromParcel(parcel: Parcel) = OrderStatusChangePush(parcel)
            override fun newArray(size: Int): Array<OrderStatusChangePush?> = arrayOfNulls(size)
        }
    }
}
