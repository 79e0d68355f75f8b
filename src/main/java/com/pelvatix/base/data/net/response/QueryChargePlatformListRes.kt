/*
 * Wraps a nullable list of charge platforms; each platform keeps its amounts as strings, not
 * numbers.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class QueryChargePlatformListRes(
    val platformList: ArrayList<Platform>?
) : Serializable {
    data class Platform(
        val platformCode: String?,
        val platformName: String?,
        val needAmount: String?,
        val maxAmount: String?
    ) : Serializable
}
