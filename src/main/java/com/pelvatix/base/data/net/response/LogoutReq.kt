/*
 * A message and code pair, both nullable; unlike the others, not Serializable.
 */
package com.pelvatix.base.data.net.response

data class LogoutReq(
    val msg: String?,
    val code: String?
)
