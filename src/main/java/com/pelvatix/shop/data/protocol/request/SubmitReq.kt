/*
 * Bundles a shop's contact, business and location details into one immutable request value.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Only the four region IDs are non-null Longs that callers must always supply; every other field,
 * including both map coordinates, is a nullable String.
 */
data class SubmitReq(
    val mobile: String?,
    val license: String?,
    val shopName: String?,
    val brandBusinessType: String?,
    val operationMode: String?,
    val provinceID: Long,
    val provinceName: String?,
    val cityID: Long,
    val cityName: String?,
    val districtID: Long,
    val districtName: String?,
    val townID: Long,
    val townName: String?,
    val address: String?,
    val mapLongitudeValueBaiDu: String?,
    val mapLatitudeValueBaiDu: String?,
    val businessHours: String?,
    val businessModel: String?,
    val groupName: String?,
    val brandName: String?
)
