/*
 * Mutable request for binding a delivery platform to a shop. Callers create it empty and set the
 * fields they need; any field left unset stays null.
 */
package com.pelvatix.base.data.net.request.self_into

class BindDeliveryPlatformReq {
    var equityAccountNo : String? = null
    var groupId: String? = null
    var shopId: String? = null
    var platformCode: String? = null
    var connectType: String? = null // 对接方式
    var employee: String? = null
    var specialKey: String? = null
    var platformInfo: String? = null
    var shopInfo: String? = null
    var deviceInfo: String? = null
}
