/*
 * Holds an administrative region chain from country through province, city, district and town,
 * each level as a separate nullable ID and name pair, plus a nullable Int currentType.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class AddressesResponse(
    /**
     * 国家名称及id
     */
    val newCountryName: String?,
    val newCountryID: String?,
    /**
     * 省id
     */
    val provinceID: String?,
    val provinceName: String?,
    /**
     * 市id
     */
    val cityID: String?,
    val cityName: String?,
    /**
     * 区县id
     */
    val districtID: String?,
    val districtName: String?,
    /**
     * 城镇id
     */
    val townID: String?,
    val townName: String?,
    //自定义字段
    val currentType: Int?
) : Serializable
