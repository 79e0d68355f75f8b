/*
 * Holds a shop's editable details, including a country-to-town region chain of name and ID pairs,
 * for one update request.
 */
package com.pelvatix.order.data.protocol.request

/**
 * All fields are nullable; the Baidu pair takes longitude first and the other pair takes latitude
 * first, so named arguments keep them apart.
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
    val mapLatitudeValue: String?,
    val mapLongitudeValue: String?
)
