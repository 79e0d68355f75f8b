/*
 * Carries six nullable device strings; equality and hashCode cover every field.
 */
package com.pelvatix.shop.data.protocol.request

data class DeviceDtoReq(
    val deviceID: String?,
    val channel: String?,
    val deviceKey: String?,
    val deviceType: String?,
    val status: String?,
    val bindFrom: String?
)
