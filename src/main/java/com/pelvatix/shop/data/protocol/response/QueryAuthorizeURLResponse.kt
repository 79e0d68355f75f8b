/*
 * Holds a single nullable authorization URL, serializable with Java serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryAuthorizeURLResponse(
        val authURL: String?
) : Serializable
