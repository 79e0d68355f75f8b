/*
 * Carries a nullable access token alongside a nullable mobile number, serializable together.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class AuthLoginResponse(
    /**
     * 密钥
     */
    val accessToken: String?,
    /**
     * 手机号
     */
    val mobile: String?
) : Serializable
