/*
 * Models a response holding an optional list of contract bills, each carrying IDs, names, an
 * amount, payment times and status codes; all fields are nullable and both classes are
 * Serializable.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class ContractBillListResponse(
    val fBillList: List<Bill>?
): Serializable {




    /**
     * amount is kept as a String while chargeDate is a Long, and type and status are raw Int codes
     * with no mapping in this class.
     */
    data class Bill(
        val id: Long?,
        val groupID: Long?,
        val franchiseeID: Long?,
        val franchiseeName: String?,
        val shopID: Long?,
        val shopName: String?,
        val contractID: Long?,
        val contractCode: String?,
        val contractName: String?,
        val type: Int?,
        val amount: String?,
        val itemTitles: String?,
        val paymentOrderNo: String?,
        val paymentStartTime: String?,
        val paymentFinishTime: String?,
        val paymentDetails: String?,
        val chargeDate: Long?,
        val debitAccountName: String?,
        val creditAccountName: String?,
        val status: Int?
    ): Serializable
}
