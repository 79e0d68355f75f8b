/*
 * Holds a place's name, address and coordinates, each nullable and mutable.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class AddressResponse(
    var name: String?,
    var address: String?,
    var latitude: Double?,
    var longitude: Double?,
) : Serializable
