package com.pelvatix.user.data.protocol.request

/**
 * 授权转账查询转账记录列表
 */
data class QueryTransferListReqNew(
    val groupID: Long,
    val settleID: Long,
    val planID: String,    // 计划id
    val planType: Int,     // 计划类型
    val pageNo: Int?,
    val pageSize: Int?
)
