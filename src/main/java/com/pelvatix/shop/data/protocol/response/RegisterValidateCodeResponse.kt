/*
 * Carries only a nullable license type string, and is Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class RegisterValidateCodeResponse(
        val licenseType: String?
) : Serializable
