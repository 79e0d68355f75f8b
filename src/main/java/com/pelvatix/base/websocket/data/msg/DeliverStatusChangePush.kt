/*
 * A stateless Parcelable: writing puts no bytes in the parcel and reading takes none, so every
 * copy is an equivalent empty object.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Delivery status change push. The parser builds it without reading msgData; the type is the signal.
 */
class DeliverStatusChangePush() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverStatusChangePush> = object : Parcelable.Creator<DeliverStatusChangePush> {
            override fun createFromParcel(parcel: Parcel) = DeliverStatusChangePush(parcel)
            override fun newArray(size: Int): Array<DeliverStatusChangePush?> = arrayOfNulls(size)
        }
    }
}
