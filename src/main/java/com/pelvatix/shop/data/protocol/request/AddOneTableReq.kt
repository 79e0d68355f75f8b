package com.pelvatix.shop.data.protocol.request

/**
 * Describe:新增桌位
 */
data class AddOneTableReq(
    val groupID: String?,
    val shopID: String?,
    val areaID: String?,
    val tableName: String?,
    val person: String?
    )
