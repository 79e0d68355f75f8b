/*
 * Holds a food sales ranking list in which amounts, counts and rates all arrive as nullable
 * Strings, so any arithmetic needs parsing first.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class RankSaleFoodResponse(
    val rankingVOList: List<RankingVOList>?
):Serializable {


    data class RankingVOList(
        val saleAmount: String?,
        val foodSaleRate: String?,
        val foodName: String?,
        val saleCount: String?
    ):Serializable
}
