/*
 * Carries a refund result; every field is a nullable string, amounts included, and it is
 * Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class RefundRes(
        val orderKey: String?, //	订单分类
        val payOrderNo: String?, //	支付渠道订单号
        val orderTotal: String?, //	订单金额
        val refundAmount: String?, //	退款金额
        val refundOrderNo: String?) : Serializable //	退款内部交易号
