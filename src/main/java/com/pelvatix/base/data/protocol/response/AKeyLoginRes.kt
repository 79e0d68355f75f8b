/*
 * Pairs a nullable access token with a nullable mobile number.
 */
package com.pelvatix.base.data.protocol.response

data class AKeyLoginRes(
        val accessToken: String?,
        val mobile: String?
)
