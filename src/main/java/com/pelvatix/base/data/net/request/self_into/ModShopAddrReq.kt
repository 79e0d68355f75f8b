/*
 * Mutable request for changing a shop's address: region IDs from country down to town, a detailed
 * address, and two latitude/longitude pairs, the second kept for Baidu maps.
 */
package com.pelvatix.base.data.net.request.self_into

class ModShopAddrReq {
    var version: String? = null
    var newProvinceID: String? = null //省份ID
    var newCityID: String? = null //城市ID
    var newDistrictID: String? = null //地区ID
    var newTownID: String? = null //城镇ID
    var address: String? = null //详细地址
    var mapLatitudeValue: String? = null //纬度
    var mapLongitudeValue: String? = null //经度
    var newCountryID: String? = null
    var mapLatitudeValueBaiDu: String? = null
    var mapLongitudeValueBaiDu: String? = null
}
