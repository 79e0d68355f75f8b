/*
 * Single-field request whose only value is a nullable groupID string.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryChannelReq(
        val  groupID:String?
)
