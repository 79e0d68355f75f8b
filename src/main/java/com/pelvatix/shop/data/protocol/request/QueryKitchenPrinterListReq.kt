/*
 * Holds nullable group, shop and area key strings, each passed explicitly.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryKitchenPrinterListReq(
    val groupID: String?,     //集团ID
    val shopID: String?,     //门店ID
    val areaKey: String?   //区域ID
)
