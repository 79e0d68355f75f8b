/*
 * Holds a single access token value, which may be null.
 */
package com.pelvatix.order.data.protocol.request

data class NewLogoutReq(
    val accessToken:String?
)
