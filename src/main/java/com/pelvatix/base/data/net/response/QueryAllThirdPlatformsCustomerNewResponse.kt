/*
 * The list and every field are nullable, and ruleEnableState is a String, so tests compare it with
 * the text "1".
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * The shop's delivery platforms. ruleEnableState "1" means the shop has bound the platform;
 * newTips, when present, is shown before binding.
 */
data class QueryAllThirdPlatformsCustomerNewResponse(val platformInfos: List<ThirdPlatformAndShopPlatformInfo>?) : Serializable {
    data class ThirdPlatformAndShopPlatformInfo(
            val platformCode: String?,
            val platformName: String?,
            val ruleEnableState: String?,
            val newTips: String?
    ) : Serializable
}
