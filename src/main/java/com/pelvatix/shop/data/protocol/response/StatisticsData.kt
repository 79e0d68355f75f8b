/*
 * Trade amount, count and percentage per payWayType, all kept as nullable strings.
 */
package com.pelvatix.shop.data.protocol.response

data class StatisticsData(val payWayType: String?, val tradeAmount: String?, val tradeCount: String?,val percentage: String?)
