/*
 * Nested data classes hold order statistics for a custom time range, grouped by platform and then
 * by shop. All three classes are Serializable, so a whole tree can be serialized as long as its
 * lists are.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class PlatformOrderStatsByCustomTimeResponse(
    val platformStatsList: List<PlatformOrderStats>?
) : Serializable{
    /**
     * Every field is nullable. Only the platform order count is numeric (Long); the other totals
     * arrive as strings.
     */
    data class PlatformOrderStats(
        val platformCode: String?,
        val platformName: String?,
        val platformTotalOrderCount: Long?,
        val platformTotalIncome: String?,
        val platformTotalValidOrderCount: String?,
        val platformPerCustomerTransaction: String?,
        val platformShopStatsList: List<PlatformShopOrderStats>?
    ) : Serializable{
        /**
         * All shop figures, including counts and service fee, are strings, so arithmetic needs
         * parsing first.
         */
        data class PlatformShopOrderStats(
            val shopID: String?,
            val shopName: String?,
            val totalCount: String?,
            val totalIncome: String?,
            val validOrderCount: String?,
            val totalOrderServiceFee: String?
        ):Serializable
    }
}
