/*
 * Request pairing a platform code with a distribution type, both nullable strings.
 */
package com.pelvatix.order.data.protocol.request

import androidx.annotation.Keep

@Keep
data class UpdateShopPlatformlInfoReq(
    val platformCode: String?,
    val distributionType: String?
)
