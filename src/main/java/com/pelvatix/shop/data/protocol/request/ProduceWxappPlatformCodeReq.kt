/*
 * Five nullable strings; even isHyaline and tableIDs stay plain text here.
 */
package com.pelvatix.shop.data.protocol.request

data class ProduceWxappPlatformCodeReq(
    val groupID:String?,
    val shopID:String?,
    val areaID:String?,
    val isHyaline:String?,
    val tableIDs:String?
)
