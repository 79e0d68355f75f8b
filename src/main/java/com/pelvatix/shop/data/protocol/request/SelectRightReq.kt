/*
 * Holds a group ID and roleIDs as one nullable String, not a list.
 */
package com.pelvatix.shop.data.protocol.request

data class SelectRightReq(val groupID: String?, val roleIDs: String?)
