/*
 * Describes a named place with its address text and nullable latitude and longitude, serializable
 * as one object.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class AddressResponse(
    /**
     * 店铺名称
     */
    var name: String?,
    /**店铺地址*/
    var address: String?,
    // 经纬度
    var latitude: Double?,
    var longitude: Double?
) : Serializable
