/*
 * Asks for the bind relations of accounts in one organization, with accountNos held in a single
 * String.
 */
package com.pelvatix.shop.data.protocol.request

data class MessageEquityRelationQryReq(
        /**
         * 组织ID
         */
        val groupID: String?,
        /**
         * 账户ID
         */
        val accountNos: String?
)
