/*
 * Models a response of undelivered orders plus the shop's map coordinates, with every class
 * Serializable and every field nullable. The only mutable field is the client-side isSelected flag
 * on each order.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * Either part may be null, so callers must handle a null order list as well as an empty one.
 */
data class DeliveredResponse(val orderLst: List<OrderNoDeliveredInfo>?, val shopInfo: ShopInfo?) :
    Serializable {
    /**平台（和）外卖未配送的订单查询**/
    data class OrderNoDeliveredInfo(
        val lat: String?,//商户坐标
        val lon: String?,//商户坐标
        val channelName: String?,
        val channelKey: String?,
        val advanceorderflag: String?,//Y/N 是否是探店或预约单标识
        val estimatedDeliveryTime: String?,
        val takeOutOrHLLOrderNo: String?,
        val shopOrderKey: String?,//商户唯一key
        val userName: String?,
        val userMobile: String?,


        var isSelected: String?,//客户端自定义参数--是否选中

    ) : Serializable


    /**
     * Coordinates arrive as nullable strings and must be parsed before numeric use.
     */
    data class ShopInfo(val mapLatitudeValue: String?, val mapLongitudeValue: String?) :
        Serializable

}
