/*
 * Holds the order key, refund password, amount as text and verification method for a refund.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Only verifyType is non-null, so it must be supplied.
 */
data class NewRefundReq(
        /**
         * 订单编号
         */
        val orderKey: String?,
        /**
         * 退单密码
         */
        val password: String?,
        /**
         * 退单金额
         */
        val refundAmount: String?,
        /**
         * 验证方式
         */
        val verifyType: Int
)
