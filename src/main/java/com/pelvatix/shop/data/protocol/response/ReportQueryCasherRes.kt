package com.pelvatix.shop.data.protocol.response

// The nested class List shadows the collection type, so the collection is fully qualified.
data class ReportQueryCasherRes(
    val list: kotlin.collections.List<List>?
) {
    /**
     * Amount, count and percentage are nullable strings and need parsing before arithmetic.
     */
    data class List(
        val casherName: String?,
        val casherMobile: String?,
        val tradeAmount: String?,
        val tradeCount: String?,
        val percentage: String?
    )
}
