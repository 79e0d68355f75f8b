/*
 * One OrderSubTypeCountVO per order sub-type. The list and every field may be null, so readers
 * check each one and parse the strings before any arithmetic.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Counts and amounts per order sub-type ("0" dine-in, "20" delivery, "21" pick-up), with each
 * one's share, from /sass/report/countByOrderSubType.svc. All values are Strings.
 */
data class CountByOrderSubTypeRes(
    val orderSubTypeCountList: List<OrderSubTypeCountVO>?
) : Serializable {

    data class OrderSubTypeCountVO(
        val orderSubType: String?,
        val orderSubTypeCount: String?,
        val orderSubTypeCountPercent: String?,
        val orderSubTypeAmount: String?,
        val orderSubTypeAmountPercent: String?
    ) : Serializable
}
