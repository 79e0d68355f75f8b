/*
 * Models a paged transfer query: hasMore flags further pages, transferList holds individual
 * transfer records and transferGroup holds per-month totals. Every field is nullable, so callers
 * must null-check each value.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class QueryTransferListResponse(
    val hasMore: Boolean?,
    val transferList: List<TransferList>?,
    val transferGroup: List<TransferGroup>?
): Serializable{
    /**
     * One transfer record; times are Long values, amounts are Double, and transStatus is an Int
     * whose codes are not defined here.
     */
    data class TransferList(
        val action: Long?,
        val actionTime: Long?,
        val createTime: Long?,
        val id: Long?,
        val orderKey: String?,
        val payOrderKey: String?,
        val channel: String?,
        val businessType: String?,
        val groupID: Long?,
        val groupName: String?,
        val settleID: Long?,
        val settleName: String?,
        val transType: String?,
        val transAmount: Double?,
        val transCharge: Double?,
        val arrivalAmount: Double?,
        val transStatus: Int?,
        val billKey: String?,
        val planID: String?,
        val bankNo: String?,
        val targetSettleID: Long?,
        val targetSettleName: String?,
        val paymentTime: Long?,
        val operator: String?,
        val remark: String?
    ): Serializable

    /**
     * Monthly summary keyed by the byMonth string; nothing here links it to transferList entries.
     */
    data class TransferGroup(
        val byMonth: String?,
        val monthTransAmount: Double?,
        val monthTransCharge: Double?
    ): Serializable
}
