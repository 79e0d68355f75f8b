package com.pelvatix.base.data.protocol.response

/**
 * 打赏响应
 */
data class AppendTipsResponse(
    /**
     * 响应码
     */
    val code :String?,
    /**
     * 响应信息
     */
    val message : String?
)
