/*
 * Holds a response of nullable fields (one Float, one Boolean, the rest strings), so each must be
 * null-checked before use.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class OcrLicense(
    val config_str: String?,
    val angle: Float?,
    val reg_num: String?,
    val name: String?,
    val person: String?,
    val establish_date: String?,
    val valid_period: String?,
    val address: String?,
    val captial: String?,
    val business: String?,
    val success: String?,
    val request_id: Boolean?
) : Serializable
