/*
 * Carries a payment summary (total amount, pay and refund counts) plus one row per pay way, and
 * moves it between Android components as a Parcelable. writeToParcel writes three strings, an int
 * row count, then each row's eight strings in field order. The Parcel constructor reads back in
 * exactly that order and hands each row to List.CREATOR, so the two sides must change together.
 * Rows compare and hash by payWayType alone, so two rows with the same pay way but different
 * amounts count as equal, for example in a set or in indexOf.
 */
package com.pelvatix.shop.data.protocol.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.provider.common.data.PayMethodNew

@SuppressLint("ParcelCreator")
data class MethodResData(
        val totalAmount: String?,
        val payCount: String?,
        val refundCount: String?,
        val list: MutableList<List>?) : Parcelable {


    @SuppressLint("ParcelCreator")
    data class List(
            val payWayType: String?,
            val sumTranCount: String?,
            val sumTranAmt: String?,
            val payCount: String?,
            val refundCount: String?,
            val payTypeParam: String?,
            val countPercent: String?,
            val amountPercent: String?

    ) : Parcelable {



        override fun equals(other: Any?): Boolean {
            return if (other is List) {
                // Kotlin's String?.equals treats null as equal to null, so two rows with no
                // payWayType are equal.
                payWayType.equals(other.payWayType)
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            // Null and empty both give 0 here, which matches equals: an empty string's hashCode is
            // 0, and equal null keys share 0.
            return if (payWayType!=null&&payWayType.isNotEmpty()){
                payWayType.hashCode()
            }else{
                0
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match the eight readString calls in the Parcel constructor
         * below, or fields land in the wrong properties.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(payWayType)
            dest.writeString(sumTranCount)
            dest.writeString(sumTranAmt)
            dest.writeString(payCount)
            dest.writeString(refundCount)
            dest.writeString(payTypeParam)
            dest.writeString(countPercent)
            dest.writeString(amountPercent)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<List?> = object : Parcelable.Creator<List?> {
                override fun createFromParcel(source: Parcel): List {
                    return List(source)
                }

                override fun newArray(size: Int): Array<List?> {
                    return arrayOfNulls<List?>(size)
                }
            }
        }

        /**
         * Reads the eight strings in the order writeToParcel wrote them; a null written string
         * reads back as null.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MethodResData?> = object : Parcelable.Creator<MethodResData?> {
            override fun createFromParcel(source: Parcel): MethodResData {
                return MethodResData(source)
            }

            override fun newArray(size: Int): Array<MethodResData?> {
                return arrayOfNulls<MethodResData?>(size)
            }
        }
    }

    // The list is written as a count followed by the items, without per-item markers
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt().let { size ->
                ArrayList<List>(size).apply {
                    // The cast is needed because CREATOR is typed with a nullable List. Each row
                    // reads exactly eight strings, so the next row starts right after it.
                    repeat(size) { add(List.CREATOR.createFromParcel(source) as List) }
                }
            }
    )


    /**
     * A null list comes back from the Parcel constructor as an empty ArrayList, not null. For
     * example, list = null writes count 0, and reading yields a list of size 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(totalAmount)
        dest.writeString(payCount)
        dest.writeString(refundCount)
        // a null list is written as zero items; the count goes first so the reader knows how many items
        // follow.
        dest.writeInt(list?.size ?: 0)
        // The loop variable shadows the list property; each row appends its eight strings with
        // flags 0.
        for (list in list.orEmpty()){
            list.writeToParcel(dest,0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }


}
