/*
 * Holds a list of sold-out food entries and makes both the list and each entry Parcelable. The
 * outer class writes the list with writeList and rebuilds it with readList, which relies on each
 * nested entry's CREATOR; each entry writes and reads its ten strings in one fixed order.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

data class SoldOutPush(
    val soldOutFoods: List<SoldOutFood> = emptyList()
) : Parcelable {

    /**
     * Every field is a nullable String, so quantities and flags stay as text and are neither
     * parsed nor checked here.
     */
    data class SoldOutFood(
        val actionType: String? = null,
        val defaultQty: String? = null,
        val foodKey: String? = null,
        val foodName: String? = null,
        val qty: String? = null,
        val soldoutNegative: String? = null,
        val unit: String? = null,
        val unitAdjuvant: String? = null,
        val unitAdjuvantQty: String? = null,
        val unitKey: String? = null
    ) : Parcelable {
        /**
         * Reads ten strings in exactly the order writeToParcel writes them; reordering either side
         * alone shifts each value into the wrong property.
         */
        constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        /**
         * Null fields are written as null strings, which readString returns as null, so absent
         * values survive the round trip.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(actionType)
            writeString(defaultQty)
            writeString(foodKey)
            writeString(foodName)
            writeString(qty)
            writeString(soldoutNegative)
            writeString(unit)
            writeString(unitAdjuvant)
            writeString(unitAdjuvantQty)
            writeString(unitKey)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SoldOutFood> = object : Parcelable.Creator<SoldOutFood> {
                override fun createFromParcel(source: Parcel): SoldOutFood = SoldOutFood(source)
                override fun newArray(size: Int): Array<SoldOutFood?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Passes SoldOutFood's class loader so readList can find the entry's CREATOR; an empty written
     * list gives an empty list.
     */
    constructor(source: Parcel) : this(
        ArrayList<SoldOutFood>().apply { source.readList(this, SoldOutFood::class.java.classLoader) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeList(soldOutFoods)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable loading looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SoldOutPush> = object : Parcelable.Creator<SoldOutPush> {
            override fun createFromParcel(source: Parcel): SoldOutPush = SoldOutPush(source)
            override fun newArray(size: Int): Array<SoldOutPush?> = arrayOfNulls(size)
        }
    }
}
