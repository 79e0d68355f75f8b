/*
 * Immutable pair of nullable phone and code strings.
 */
package com.pelvatix.order.data.protocol.request

data class LoginReq(val phone: String?,
                    val code: String?)
