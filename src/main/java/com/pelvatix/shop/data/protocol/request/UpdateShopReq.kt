/*
 * Carries the fields for a shop update as one immutable value, every field a nullable string,
 * including location names and IDs, Baidu map coordinates and a name-change flag.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * As a data class it gets equals, copy and toString from its constructor properties; no field has
 * a default, so every argument must be passed.
 */
data class UpdateShopReq(
    val groupID: String?,
    val shopID: String?,
    val shopName: String?,
    val imagePath: String?,
    val tel: String?,
    val newCountryName: String?,
    val newCountryID: String?,
    val newProvinceName: String?,
    val newProvinceID: String?,
    val newCityName: String?,
    val newCityID: String?,
    val newDistrictName: String?,
    val newDistrictID: String?,
    val newTownName: String?,
    val newTownID: String?,
    val address: String?,
    val mapLongitudeValueBaiDu: String?,
    val mapLatitudeValueBaiDu: String?,
    val openingHours: String?,
    val operationMode: String?,
    val settleID: String?,
    val settleName: String?,
    val changeShopNameFlag: String?
)
