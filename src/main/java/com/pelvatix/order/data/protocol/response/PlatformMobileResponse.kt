/*
 * Serializable response that wraps a nullable list of platform entries, each holding nullable
 * name, code, mobile and remark strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class PlatformMobileResponse(
    val recodes: List<PlatformMobileInfo>?
) :Serializable{
    data class PlatformMobileInfo(
        val name: String?,
        val code: String?,
        val mobile: String?,
        val remark: String?
    ):Serializable
}
