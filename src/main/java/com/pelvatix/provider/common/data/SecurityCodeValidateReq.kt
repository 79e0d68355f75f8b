/*
 * Holds one nullable password, the only field of this request.
 */
package com.pelvatix.provider.common.data

data class SecurityCodeValidateReq(
    val password: String?
)
