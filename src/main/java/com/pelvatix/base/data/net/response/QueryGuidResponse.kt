package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * 新手引导流程信息响应
 */
data class QueryGuidResponse(
    val guidanceStatus: String?,
    val approvedStatus: String?,
    val printStatus: String?,
    val cookbookStatus: String?,
    val repastStatus: String?,
    val orderWayStatus: String?
) : Serializable
