package com.pelvatix.user.data.protocol.request

/**
 * 获取合同列表
 */
data class NewSettlementContractListReq(
    val groupID: Long,
    val settleID: Long,
    val pageSize: Int?,
    val pageNo: Int?,
    val transType: Int
)
