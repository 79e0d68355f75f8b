/*
 * Request holding the single nullable address string to query.
 */
package com.pelvatix.base.data.net.request.self_into

data class QueryAddressReq(
        val address: String?
)
