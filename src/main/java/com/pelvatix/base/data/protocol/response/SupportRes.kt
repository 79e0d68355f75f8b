/*
 * Response listing platforms, each paired with a nullable support flag string.
 */
package com.pelvatix.base.data.protocol.response

data class SupportRes(
    val lianDPlatforms: ArrayList<LianDPlatform>?
) {
    data class LianDPlatform(
        val platform: String?,
        val supportFlag: String?
    )
}
