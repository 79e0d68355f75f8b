/*
 * Holds a response made of two optional lists: one of per-transaction settlement detail records,
 * one of per-date inbound and outbound transaction totals. Every field is nullable, so readers
 * must null-check each value before use. The outer class and both nested classes implement
 * Serializable, so a whole instance can be written with Java serialization.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class WithdrawTransferListResNew(
    val settleDetailList: List<SettleDetailList>?,
    val transCountList: List<SransCountList>?
) : Serializable {
    /**
     * Nested classes must be Serializable too, because serializing the outer object also writes
     * every element of its lists.
     */
    data class SettleDetailList(
        val transSettleRate: String?,
        val actionTime: Long?,
        val payWayName: String?,
        val saveMoneySetID: String?,
        val bearerType: Int?,
        val transSalesCommission: String?,
        val transPoundageRemark: String?,
        val trdMyOrderNo: String?,
        val accountMoney: String?,
        val checkStatus: Int?,
        val orderTime: Long?,
        val outUserName: String?,
        val transTypeName: String?,
        val transStatus: Int?,
        val payOrderKey: String?,
        val empRemark: String?,
        val transCreateTime: Long?,
        val groupID: Long?,
        val shopOpratorInfo: String?,
        val transAfterBalance: String?,
        val transSuccessTime: Long?,
        val outUserID: String?,
        val trdTransAmount: String?,
        val checkRemark: String?,
        val invoiceTotal: String?,
        val transAmount: String?,
        val transType: Int?,
        val checkTime: Long?,
        val createTime: Long?,
        val settleUnitID: Long?,
        val userType: Int?,
        val payStatus: String?,
        val transPoundage: String?,
        val orderKey: String?
    ) : Serializable

    /**
     * Amounts are kept as strings. inTransCounts is a Long but outTransCounts is a String, so code
     * that compares the two counts must convert one of them first.
     */
    data class SransCountList(
        val inTransAmount: String?,
        val inTransCounts: Long?,
        val outTransAmount: String?,
        val outTransCounts: String?,
        val transDate: Int?,
        val transSalesCommission: String?
    ) : Serializable
}
