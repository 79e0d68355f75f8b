/*
 * Field-less Parcelable whose parcel form is empty; every unparcelled instance is interchangeable.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Push telling the order lists to reload. The push type alone is the signal.
 */
class RefreshPush() : Parcelable {
    /**
     * Reads nothing, since writeToParcel writes nothing.
     */
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshPush> = object : Parcelable.Creator<RefreshPush> {
            override fun createFromParcel(parcel: Parcel) = RefreshPush(parcel)
            override fun newArray(size: Int): Array<RefreshPush?> = arrayOfNulls(size)
        }
    }
}
