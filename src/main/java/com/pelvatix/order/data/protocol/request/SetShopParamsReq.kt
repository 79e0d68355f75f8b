/*
 * Holds two nullable string settings, processOnline and useTemplateVersion, in one value.
 */
package com.pelvatix.order.data.protocol.request

data class SetShopParamsReq(
    val processOnline: String?,
    val useTemplateVersion: String?,
)
