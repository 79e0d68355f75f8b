/*
 * Pairs a group ID with a shop ID; both may be null.
 */
package com.pelvatix.order.data.protocol.request

data class NewShopInfoReq(val groupID: String?, val shopID: String?)
