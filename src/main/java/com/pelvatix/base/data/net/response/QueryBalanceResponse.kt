package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * Account balance and frozen amount (money as strings); hjdShopFlag and pageUrl tell the Mine page
 * whether and where to open the shop's own page.
 */
data class QueryBalanceResponse(
        val balance: String?,
        val freezeAmt: String?,
        val hjdShopFlag: String?,
        val pageUrl: String?
) : Serializable
