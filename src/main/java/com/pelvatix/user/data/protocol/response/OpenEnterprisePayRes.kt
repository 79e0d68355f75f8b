/*
 * Holds a response with return code, message, open status and an optional nested result.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class OpenEnterprisePayRes(
    val result: Result?,
    val returnMsg: String?,
    val returnCode: String?,
    val openStatus: String?
) : Serializable {
    /**
     * Must also be Serializable, or serializing the outer object fails.
     */
    data class Result(
        val traceID: String?,
        val code: String?,
        val message: String?
    ) : Serializable
}
