/*
 * Pairs a nullable address String with nullable Double latitude and longitude.
 */
package com.pelvatix.base.data.net.request

data class QueryLocationAddressesReq(
    val address: String?,
    val latitude: Double?,
    val longitude: Double?
)
