/*
 * Holds a recharge order number and its prepayment info, both nullable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class PreRechargeResponse(
        val rechargeNo: String?,   //充值单号
        val prePayInfo: String?    //预支付ID
) : Serializable
