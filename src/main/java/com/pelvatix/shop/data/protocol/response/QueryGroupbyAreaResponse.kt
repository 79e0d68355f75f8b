/*
 * Response model holding an optional list of shop area groups; the nested group also implements
 * Serializable, so the whole response can be Java-serialized.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryGroupbyAreaResponse(
    val shopAreaList: List<ShopAreaGroup>?
) : Serializable{
    data class ShopAreaGroup( //分组类
        val areaName: String?,
        val areaID: String?
    ) : Serializable
}
