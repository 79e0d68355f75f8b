/*
 * Serializable response model wrapping a nullable ArrayList of shop records, each carrying
 * location, contact, hours and settlement fields, all as nullable Strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 *Describe: 门店信息
 */

data class QueryShopResponse(val shop: ArrayList<Shop>?) : Serializable{

    /**
     * Only the two BaiDu coordinate fields are var, so they alone can be reassigned after
     * construction; coordinates stay Strings and must be parsed before use.
     */
    data class Shop(
        val newTownID: String?,
        val imagePath: String?,
        val newCityID: String?,
        val areaID: String?,
        val newDistrictName: String?,
        val tel: String?,
        val mapLongitudeValue: String?,
        var mapLongitudeValueBaiDu: String?,
        var mapLatitudeValueBaiDu: String?,
        val businessArea: String?,
        val newCountryID: String?,
        val shopID: String?,
        val newProvinceName: String?,
        val newProvinceID: String?,
        val shopName: String?,
        val newDistrictID: String?,
        val address: String?,
        val newTownName: String?,
        val newCountryName: String?,
        val newCityName: String?,
        val openingHours: String?,
        val operationMode: String?,
        val settleID: String?,
        val settleName: String?
    ) : Serializable
}
