/*
 * An empty Parcelable, so lists of records can be parcelled; each takes zero bytes.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * One split-print record of an order push (separatePrints). Nothing reads its fields.
 */
class PrintRecord() : Parcelable {
    /**
     * Reads nothing, matching the empty writeToParcel.
     */
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintRecord> = object : Parcelable.Creator<PrintRecord> {
            override fun createFromParcel(parcel: Parcel) = PrintRecord(parcel)
            override fun newArray(size: Int): Array<PrintRecord?> = arrayOfNulls(size)
        }
    }
}
