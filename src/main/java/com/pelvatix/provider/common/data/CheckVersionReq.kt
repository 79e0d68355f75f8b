/*
 * Request data where groupID and clientType are required and the other three may be null.
 */
package com.pelvatix.provider.common.data

data class CheckVersionReq(
    val groupID: Int,
    val versionNo: String?,
    val shopID: Int?,
    val clientType: Int,
    val cityID: Int?
)
