package com.pelvatix.order.data.protocol.response

/**
 * 查询呼叫小费的参数
 */
data class QueryAutoAppendTipsResponse(
        // 小费金额
        val tipsAmount: Long?,
        // 发出后多久未抢自动存入小费
        val tipsWaitSec: String?
)
