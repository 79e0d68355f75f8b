/*
 * Fields match QueryShopReq, but as a separate data class they never compare equal.
 */
package com.pelvatix.user.data.protocol.request

data class QuerySettleReq(val phone: String?, val page: Int, val keyword: String?)
