/*
 * Holds a shop's contact, opening-hours, map and region data as nullable strings, and can be
 * written with Java serialization.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * All properties are read-only except the two Baidu coordinates, which are var so they can be
 * replaced after construction.
 */
data class Shop(
    val newTownID: String?,
    val imagePath: String?,
    val newCityID: String?,
    val areaID: String?,
    val newDistrictName: String?,
    val tel: String?,
    val mapLongitudeValue: String?,
    //百度城市经纬度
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
    val openingHours: String?
) : Serializable
