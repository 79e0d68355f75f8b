/*
 * Holds the result of a shop query as a nullable list of Shop records, each giving IDs, names,
 * phone, address, area, opening hours and map coordinates. Both classes implement Serializable, so
 * a whole result can go through Java serialization.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryShopResponse(val shop: ArrayList<Shop>?) : Serializable {

    /**
     * Every field is a nullable String, and only the two BaiDu coordinate fields are var, so only
     * they can be reassigned after construction.
     */
    data class Shop(val newTownID: String?,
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
                    val operationMode:String?) : Serializable
}
