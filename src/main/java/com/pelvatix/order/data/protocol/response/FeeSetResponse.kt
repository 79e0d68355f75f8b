/*
 * Serializable time and money pair, both mutable nullable strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class FeeSetResponse(
    var time: String?,
    var money: String?
) : Serializable
