/*
 * Carries six nullable string fields of a response; Serializable lets an instance pass whole
 * through Java serialization.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class OcrOpenAccount(
        val ENTERPRISE_NAME_CH: String?,
        val ENTERPRISE_BANK_ID: String?,
        val ENTERPRISE_OWNER: String?,
        val ENTERPRISE_BANK_NAME: String?,
        val ENTERPRISE_BANK_CHECK_ID: String?,
        val ENTERPRISE_BANK_REGISTER_ID: String?
) : Serializable
