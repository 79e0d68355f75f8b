/*
 * Response model listing shop platforms with all-nullable string fields; both classes implement
 * Serializable, so a whole instance can be Java-serialized.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class QueryUsableShopPlatformsResponse(val shopPlatformInfos: List<ShopPlatformInfo>?) : Serializable {
    /**
     * Must stay Serializable itself, or serializing an outer response with platform entries throws
     * NotSerializableException.
     */
    data class ShopPlatformInfo(
            val platformCode: String?,
            val type: String?,
            val directReportType: String?,
            val ruleEnableState: String?,
            val auditedState: String?,
            val platformName: String?,
            val personDirect: String?,
            val vehicleType: String?
    ) : Serializable

}
