/*
 * A reply with status strings and a nullable list of nested Geocode entries, each pairing a city
 * with a location.
 */
package com.pelvatix.order.data.protocol.response

data class GeoResponse(
    val status: String?,
    val count: String?,
    val info: String?,
    val geocodes: List<Geocode>?
) {

    data class Geocode(
        val city: String?,
        val location: String?
    )
}
