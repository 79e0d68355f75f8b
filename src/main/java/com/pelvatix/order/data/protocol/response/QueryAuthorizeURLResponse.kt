package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * authURL is the page that authorizes the platform shop; it is nullable, so check it before use.
 */
data class QueryAuthorizeURLResponse(
        val authURL: String?
) : Serializable
