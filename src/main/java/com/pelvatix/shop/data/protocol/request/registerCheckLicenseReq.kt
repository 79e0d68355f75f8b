/*
 * Data class carrying one nullable license string for a registration check request.
 */
package com.pelvatix.shop.data.protocol.request

data class registerCheckLicenseReq(
    val license: String?
)
