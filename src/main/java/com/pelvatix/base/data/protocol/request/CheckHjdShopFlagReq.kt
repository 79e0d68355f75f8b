/*
 * Request body whose only field is a nullable access token.
 */
package com.pelvatix.base.data.protocol.request

data class CheckHjdShopFlagReq(
        val accessToken: String?)
