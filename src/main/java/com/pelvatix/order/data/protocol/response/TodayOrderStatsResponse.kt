/*
 * Wraps today's order statistics in one nullable field; the wrapper and the nested stats both
 * implement Serializable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class TodayOrderStatsResponse(
    /**
     * 今日的订单统计
     */
    val todayOrderStats: TodayOrderStats?
) : Serializable {

    /**
     * All six figures, money amounts included, arrive as nullable strings, so callers must check
     * for null and parse before any arithmetic.
     */
    data class TodayOrderStats(
        /**
         * 营业总收入
         */
        val totalIncome: String?,
        /**
         * 有效订单量
         */
        val validOrderCount: String?,
        /**
         * 客单价
         */
        val perCustomerTransaction: String?,
        /**
         * 无效订单量
         */
        val inValidOrderCount: String?,
        /**
         * 已完结
         */
        val completedOrderCount: String?,
        /**
         * 未完结订单
         */
        val unCompletedOrderCount: String?
    ) : Serializable

}
