/*
 * Requests removal of bind relations in one organization, named by bindRelationIds, a single
 * String.
 */
package com.pelvatix.shop.data.protocol.request

data class MessageEquityUnbindReq(
        /**
         * 组织ID
         */
        val groupID: String?,
        /**
         * 绑定关系ID
         */
        val bindRelationIds: String?
)
