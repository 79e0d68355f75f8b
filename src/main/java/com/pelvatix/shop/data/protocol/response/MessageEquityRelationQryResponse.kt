/*
 * Carries bound relations plus a separate, nullable list of IDs that have no relation.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 消息权益关联查询结果
 */
data class MessageEquityRelationQryResponse(
    val messageEquityRelationLst: List<MessageEquityRelation>?,
    val noRelationIDList: List<String>?
) : Serializable {
    /**
     * Each relation holds just a nullable name and id.
     */
    data class MessageEquityRelation(
        val bindObjectName: String?,
        val id: String?
    ) : Serializable
}
