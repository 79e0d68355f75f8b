/*
 * Mutable request for unbinding a delivery platform from a shop; any field left unset stays null.
 */
package com.pelvatix.base.data.net.request.self_into

class UnbindDeliveryPlatformReq {
    var operator: String? = null
    var employee: String? = null
    var groupId: String? = null
    var shopId: String? = null
    var platformCode: String? = null
    var shopInfo: String? = null
    var deviceInfo: String? = null
}
