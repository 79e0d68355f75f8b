package com.pelvatix.user.data.protocol.response

import java.io.Serializable

/**
 * accessToken on success; wrongTime counts the wrong passwords so far.
 */
data class ValidatePasswordResponse(
    val accessToken: String?,
    val wrongTime: Int?
) : Serializable
