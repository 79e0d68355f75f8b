/*
 * Extends the PayMethod shape with a display name and a type parameter, and makes it Parcelable.
 * Equality and hashing still look only at payWayType, so differing totals or names never tell two
 * entries apart.
 */
package com.pelvatix.provider.common.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PayMethodNew(
    val sumTranAmt: String?,
    val payTranCount: String?,
    val payWayType: String?,
    val refundTranCount: String?,
    val payWayTypeName: String?,
    val payTypeParam: String?
) : Parcelable {
    // Two entries are the same pay method when their pay way type matches
    override fun equals(other: Any?): Boolean =
        other is PayMethodNew && payWayType == other.payWayType

    /**
     * Hashes only payWayType, as equals compares; a null type hashes to 0.
     */
    override fun hashCode(): Int = payWayType.hashCode()

    override fun describeContents(): Int = 0

    /**
     * The six strings are written in constructor order; reading them in any other order silently
     * shifts values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sumTranAmt)
        parcel.writeString(payTranCount)
        parcel.writeString(payWayType)
        parcel.writeString(refundTranCount)
        parcel.writeString(payWayTypeName)
        parcel.writeString(payTypeParam)
    }

    companion object CREATOR : Parcelable.Creator<PayMethodNew> {
        /**
         * Reads the six strings positionally, mirroring writeToParcel's order exactly.
         */
        override fun createFromParcel(parcel: Parcel): PayMethodNew =
            PayMethodNew(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<PayMethodNew?> = arrayOfNulls(size)
    }
}
