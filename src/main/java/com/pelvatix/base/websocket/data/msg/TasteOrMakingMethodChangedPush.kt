/*
 * Carries a pushed change of four text fields across an Android Parcel: writeToParcel writes them
 * in declaration order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

data class TasteOrMakingMethodChangedPush(
    val classify: String = "",
    val tasteOrMakingMethod: String = "",
    val type: String = "",
    val deviceKey: String = ""
) : Parcelable {
    /**
     * Each readString result is forced non-null with !!, so a parcel holding a null string in any
     * slot throws NullPointerException here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(classify)
        dest.writeString(tasteOrMakingMethod)
        dest.writeString(type)
        dest.writeString(deviceKey)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TasteOrMakingMethodChangedPush> {
        override fun createFromParcel(source: Parcel): TasteOrMakingMethodChangedPush =
            TasteOrMakingMethodChangedPush(source)

        override fun newArray(size: Int): Array<TasteOrMakingMethodChangedPush?> =
            arrayOfNulls(size)
    }
}
