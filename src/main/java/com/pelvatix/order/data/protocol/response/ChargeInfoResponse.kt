/*
 * One charge record with nullable chargeType, time and money strings, made Java-serializable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ChargeInfoResponse(
    val chargeType: String?,
    val time: String?,
    val money: String?
) : Serializable
