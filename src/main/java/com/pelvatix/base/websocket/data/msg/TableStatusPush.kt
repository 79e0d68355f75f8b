/*
 * Carries a list of table status records so they can be passed between Android components as a
 * Parcel. TableStatusPush writes its list with writeList, which stores each Table tagged with its
 * type and then calls that Table's writeToParcel. Reading goes the other way: TableStatusPush
 * fills a new ArrayList using Table's class loader, so each entry is rebuilt through
 * Table.CREATOR. The read and write orders inside Table must always change together.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

data class TableStatusPush(
        val change: List<Table>? = listOf()
) : Parcelable {
    /**
     * Reads into a new ArrayList, so change is never null after unparceling: a list written as
     * null comes back empty.
     */
    constructor(parcel: Parcel) : this(
            ArrayList<Table>().apply { parcel.readList(this, Table::class.java.classLoader) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each element is written with its type tag, so the readList call in the Parcel
        // constructor must be given a class loader that can find Table.
        parcel.writeList(change)
    }

    override fun describeContents(): Int {
        // Returns 0 because neither class holds file descriptors.
        return 0
    }

    data class Table(
            val areaID: String? = null,
            val areaKey: String? = null,
            val areaName: String? = null,
            val bookOrderNo: String? = null,
            val childTableIndex: Int = 0,
            val clearFlag: String? = null,
            val createBy: String? = null,
            val currPerson: Int = 0,
            val currRecordID: String? = null,
            val defaultPerson: Int = 0,
            val groupID: String? = null,
            val isRoom: Int = 0,
            val isSelfOrder: Int = 0,
            val isTemporary: Int = 0,
            val itemID: String? = null,
            val lockedBy: String? = null,
            val orderCreateTime: String? = null,
            val orderTotalAmount: String? = null,
            val printerKey: String? = null,
            val saasOrderKey: String? = null,
            val shopID: String? = null,
            val sortIndexX: Int = 0,
            val tableCode: String? = null,
            val tableID: String? = null,
            val tableName: String? = null,
            val tableStatus: Int = 0,
            val unionTableGroupName: String? = null,
            val userInfo: String? = null
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them, and Strings and Ints
         * alternate. For example, the fifth read is readInt for childTableIndex, which matches
         * writeInt(childTableIndex). Adding, removing or swapping one field on only one side
         * shifts every later read, so fields get wrong values or the wrong type is read.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()) {
        }

        /**
         * Any new field needs a write here and a read at the same position in the Parcel
         * constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(areaID)
            parcel.writeString(areaKey)
            parcel.writeString(areaName)
            parcel.writeString(bookOrderNo)
            parcel.writeInt(childTableIndex)
            parcel.writeString(clearFlag)
            parcel.writeString(createBy)
            parcel.writeInt(currPerson)
            parcel.writeString(currRecordID)
            parcel.writeInt(defaultPerson)
            parcel.writeString(groupID)
            parcel.writeInt(isRoom)
            parcel.writeInt(isSelfOrder)
            parcel.writeInt(isTemporary)
            parcel.writeString(itemID)
            parcel.writeString(lockedBy)
            parcel.writeString(orderCreateTime)
            parcel.writeString(orderTotalAmount)
            parcel.writeString(printerKey)
            parcel.writeString(saasOrderKey)
            parcel.writeString(shopID)
            parcel.writeInt(sortIndexX)
            parcel.writeString(tableCode)
            parcel.writeString(tableID)
            parcel.writeString(tableName)
            parcel.writeInt(tableStatus)
            parcel.writeString(unionTableGroupName)
            parcel.writeString(userInfo)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Table> = object : Parcelable.Creator<Table> {
                override fun createFromParcel(parcel: Parcel): Table {
                    return Table(parcel)
                }

                // Only allocates an array of nulls of the requested size; the caller fills it.
                override fun newArray(size: Int): Array<Table?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * The same static CREATOR rule applies to the outer class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TableStatusPush> = object : Parcelable.Creator<TableStatusPush> {
            override fun createFromParcel(parcel: Parcel): TableStatusPush {
                return TableStatusPush(parcel)
            }

            override fun newArray(size: Int): Array<TableStatusPush?> {
                return arrayOfNulls(size)
            }
        }
    }
}
