/*
 * Models a payment terminal response holding an optional payment record and an optional refund
 * record, both built from the same PayInfo shape. PayInfo in turn nests a list of per-refund
 * entries. Every field is a nullable String, so amounts and times arrive as text and any of them
 * may be absent; callers must null-check and parse them. Each level implements Serializable so the
 * whole tree can be written with Java serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy compare and carry both payInfo and refundInfo, and
 * either may be null.
 */
data class NewPayTerminal(
    val payInfo: PayInfo?,
    val refundInfo: PayInfo?
) : Serializable {
    data class PayInfo(
        val casherName: String?,
        val settleStatus: String?,
        val channelAccount: String?,
        val sellerName: String?,
        val payRemark: String?,
        val casherMobile: String?,
        val sellerCode: String?,
        val companyID: String?,
        val payWayType: String?,
        val orderTime: String?,
        val payMethod: String?,
        val refundTime: String?,
        val refundRemark: String?,
        val settleUnitID: String?,
        val settleMerchantNo: String?,
        val payOrderKey: String?,
        val channelCode: String?,
        val orderKey: String?,
        val finishTime: String?,
        val settleTime: String?,
        val refundCasherMobile: String?,
        val payOrderNo: String?,
        val settleUserID: String?,
        val refundCasherName: String?,
        val refundOrderKey: String?,
        val orderTotal: String?,
        val settleSpMerchantNo: String?,
        val outTradeType: String?,
        val payStatus: String?,
        val payThirdNo: String?,
        val refundInfo: List<RefundInfo>?,
        val paymentPos: String?,
        val refundPos: String?,
        val refundStatus: String?,
        val refundAmount: String?,
        val orderAmount: String?,
        val payWayCode: String?,
        val ableRefundAmount: String?
    ) : Serializable {
        /**
         * Must stay Serializable too, since serializing an outer object whose list holds a
         * non-serializable element throws NotSerializableException.
         */
        data class RefundInfo(
            val orderKey: String?,
            val payOrderNo: String?,
            val refundTime: String?,
            val channelAccount: String?,
            val sellerName: String?,
            val refundStatus: String?,
            val sellerCode: String?,
            val refundOrderKey: String?,
            val payWayType: String?,
            val orderTime: String?,
            val orderAmount: String?,
            val refundRemark: String?,
            val settleUnitID: String?,
            val payOrderKey: String?,
            val refundAmount: String?
        ) : Serializable
    }
}
