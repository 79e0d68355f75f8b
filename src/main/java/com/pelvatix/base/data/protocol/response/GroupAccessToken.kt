/*
 * Response model wrapping one nullable access token string.
 */
package com.pelvatix.base.data.protocol.response

data class GroupAccessToken (
    val accessToken: String?
)
