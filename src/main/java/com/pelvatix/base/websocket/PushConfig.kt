/*
 * Holds the push connection settings as an immutable data class that implements Parcelable by
 * hand, so it can travel in an Intent.
 */
package com.pelvatix.base.websocket

import android.os.Parcel
import android.os.Parcelable

/**
 * What the push channel connects with: the websocket address, the ids sent as headers and in each
 * request. Passed to PushService in the start intent and kept (as JSON) for a restart.
 */
data class PushConfig(
        val address: String,
        val groupID: String,
        val shopId: String,
        val deviceId: String,
        val deviceToken: String) : Parcelable {

    /**
     * Reads in the order writeToParcel writes; every field must have been written non-null, or !!
     * throws.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(groupID)
        parcel.writeString(shopId)
        parcel.writeString(deviceId)
        parcel.writeString(deviceToken)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion named CREATOR becomes the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<PushConfig> {
        override fun createFromParcel(parcel: Parcel): PushConfig = PushConfig(parcel)

        override fun newArray(size: Int): Array<PushConfig?> = arrayOfNulls(size)
    }
}
