/*
 * Wraps one integer count in a Parcelable so Android can pass it between components, writing and
 * reading that single int.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * @param orderCount 行销单数
 * */

data class PromotionChangePush(val orderCount: Int = 1) : Parcelable {
    /**
     * Reads back the one int that writeToParcel writes; any new field must be read here in the
     * same position it is written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionChangePush> {
        override fun createFromParcel(parcel: Parcel): PromotionChangePush {
            return PromotionChangePush(parcel)
        }

        override fun newArray(size: Int): Array<PromotionChangePush?> {
            return arrayOfNulls(size)
        }
    }
}
