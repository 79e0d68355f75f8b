/*
 * Paged query with a nullable phone and keyword and a non-null Int page.
 */
package com.pelvatix.user.data.protocol.request

data class QueryShopReq(val phone: String?, val page: Int, val keyword: String?)
