/*
 * Carries no data, so it can ride in an Intent or broadcast while writing nothing to the parcel.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Licence warning push. The push type alone is the signal: receivers read nothing from it.
 */
class LicensePush() : Parcelable {
    /**
     * Nothing was written, so nothing is read.
     */
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LicensePush> = object : Parcelable.Creator<LicensePush> {
            override fun createFromParcel(parcel: Parcel) = LicensePush(parcel)
            override fun newArray(size: Int): Array<LicensePush?> = arrayOfNulls(size)
        }
    }
}
