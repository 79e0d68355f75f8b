/*
 * Serializable holder for two nullable strings: accountID and empKey.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryOpenAccountRes(
        val accountID: String?,
        val empKey: String?
) : Serializable
