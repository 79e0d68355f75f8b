/*
 * Carries a nullable list of SMS service features; the nested type is also Serializable, so the
 * whole response serializes.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 短信营销业务开通情况查询
 */
data class QuerySmsBusinessResponse(
        val serviceFeatureList: List<SMSServiceFeature>?
) : Serializable {

    /**
     * Name and type are both plain nullable strings.
     */
    data class SMSServiceFeature(
            val serviceFeatureName: String?,
            val serviceFeatureType: String?
    ) : Serializable
}
