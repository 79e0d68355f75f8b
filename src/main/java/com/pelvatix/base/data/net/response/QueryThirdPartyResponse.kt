/*
 * Models a response holding a nullable list of third-party entries, each one a nullable platform
 * name and code pair.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * --------------------------------------------------
 * @desc 获取可接入的第三方SaaS供应商列表响应体
 * --------------------------------------------------
 */
data class QueryThirdPartyResponse(
        val thirdPartyList: List<ThirdPartyDto>?
) : Serializable {
    /**
     * Both fields may be null, so lookups by code must handle missing values.
     */
    data class ThirdPartyDto(
            val platformName: String?,
            val code: String?,
    ) : Serializable
}
