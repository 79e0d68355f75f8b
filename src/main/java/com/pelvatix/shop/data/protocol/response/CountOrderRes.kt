/*
 * The single CountOrderVO is nullable, as are all its fields, so a reader checks each one before
 * parsing or formatting it.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Totals of /sass/report/countOrder.svc. Amounts and counts arrive as Strings except
 * foodCancelNumber, which is a number.
 */
data class CountOrderRes(
    val countOrder: CountOrderVO?
) : Serializable {

    data class CountOrderVO(
        val foodAmount: String?,
        val paidAmount: String?,
        val orderCount: String?,
        val paidAverageAmount: String?,
        val foodCancelNumber: Double?,
        val foodCancelAmount: String?,
        val reverseCheckoutCount: String?,
        val reverseCheckoutNumber: String?
    ) : Serializable
}
