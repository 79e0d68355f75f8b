/*
 * Serializable holder for a short account's code, password and nullable display flag.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class ShortAccountResponse(
        var code: String?,

        val password: String?,

        val isShow: Boolean?

): Serializable
