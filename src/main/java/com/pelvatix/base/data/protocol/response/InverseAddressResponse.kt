/*
 * Response model with string status fields and a nullable list of geocodes, plus a nested Point
 * type.
 */
package com.pelvatix.base.data.protocol.response

data class InverseAddressResponse (
    val status: String?,
    val count: String?,
    val info: String?,
    val geocodes: List<Geocode>?
){
    data class Geocode(
        val city: String?,
        val location: String?,
        val level: String?,
    )
    /**
     * Unlike the other fields here, lon and lat are non-null doubles.
     */
    data class  Point(
        val lon:Double,
        val  lat:Double
    )
}
