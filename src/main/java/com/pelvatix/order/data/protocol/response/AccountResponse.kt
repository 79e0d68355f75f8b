/*
 * Nullable account name and type, made Java-serializable so an instance can be written out whole.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class AccountResponse(
    val name: String?,
    val type: String?
) : Serializable
