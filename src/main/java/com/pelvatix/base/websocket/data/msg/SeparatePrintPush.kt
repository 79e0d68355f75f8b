/*
 * A Parcelable without state: parcelling moves no data in either direction, so it can be sent as
 * is in an Intent or broadcast.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Cloud split-print push (food added to an order). It is only broadcast on; receivers read nothing
 * from it.
 */
class SeparatePrintPush() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeparatePrintPush> = object : Parcelable.Creator<SeparatePrintPush> {
            override fun createFromParcel(parcel: Parcel) = SeparatePrintPush(parcel)
            override fun newArray(size: Int): Array<SeparatePrintPush?> = arrayOfNulls(size)
        }
    }
}
