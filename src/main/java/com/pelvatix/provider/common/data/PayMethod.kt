/*
 * Carries one pay way's transaction totals as strings and makes them Parcelable. Equality and
 * hashing use only the pay way type, so entries sharing a type collapse in sets and maps.
 */
package com.pelvatix.provider.common.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PayMethod(
    val sumTranAmt: String?,
    val payTranCount: String?,
    val payWayType: String?,
    val refundTranCount: String?
) : Parcelable {
    // Two entries are the same pay method when their pay way type matches
    override fun equals(other: Any?): Boolean =
        other is PayMethod && payWayType == other.payWayType

    /**
     * Matches equals; a null payWayType hashes to 0, so null-typed entries are all equal.
     */
    override fun hashCode(): Int = payWayType.hashCode()

    override fun describeContents(): Int = 0

    /**
     * Fields go out in constructor order; createFromParcel reads them back in that order, so both
     * sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sumTranAmt)
        parcel.writeString(payTranCount)
        parcel.writeString(payWayType)
        parcel.writeString(refundTranCount)
    }

    companion object CREATOR : Parcelable.Creator<PayMethod> {
        override fun createFromParcel(parcel: Parcel): PayMethod =
            PayMethod(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<PayMethod?> = arrayOfNulls(size)
    }
}
