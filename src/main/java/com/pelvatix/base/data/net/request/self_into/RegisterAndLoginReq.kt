/*
 * Mutable request for registering and logging in a shop: verification code, device ID, region IDs
 * and names, shop details, two coordinate pairs and mobile. Every field starts null except
 * website, which starts as "0".
 */
package com.pelvatix.base.data.net.request.self_into

class RegisterAndLoginReq {
    var code: String? = null
    var deviceID: String? = null

    var provinceID: String? = null
    var cityID: String? = null
    var countyID: String? = null
    var provinceName: String? = null
    var cityName: String? = null
    var countyName: String? = null
    var address: String? = null  ///详细地址
    var businessFormat: String? = null ///业态
    var shopName: String? = null ///门店名称

    var mapLatitudeValue: String? = null ///纬度
    var mapLongitudeValue: String? = null ///经度

    var mapLatitudeValueBaiDu: String? = null
    var mapLongitudeValueBaiDu: String? = null

    var mobile: String? = null ///手机号
    var referralCode: String? = null ///邀请码

    var website: String? = "0"
}
