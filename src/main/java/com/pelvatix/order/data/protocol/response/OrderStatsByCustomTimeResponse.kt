/*
 * Carries order statistics broken down per shop: the outer response wraps a nullable list of
 * ShopOrderStats, and both classes are Serializable so the whole tree serializes together.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 统计结果
 */
data class OrderStatsByCustomTimeResponse(
    /**
     * 门店订单统计列表
     */
    val shopOrderStatsList: List<ShopOrderStats>?
) : Serializable {
    /**
     * Counts and amounts are all nullable Strings, so callers must parse them before doing
     * arithmetic.
     */
    data class ShopOrderStats(
        /**
         * 门店ID
         */
        val shopID: String?,
        /**
         * 门店名
         */
        val shopName: String?,
        /**
         * 订单数
         */
        val totalCount: String?,
        /**
         * 有效订单金额
         */
        val totalIncome: String?,
        /**
         * 有效订单数
         */
        val validOrderCount: String?,
        /**
         * 客单价
         */
        val perCustomerTransaction: String?
    ) : Serializable
}
