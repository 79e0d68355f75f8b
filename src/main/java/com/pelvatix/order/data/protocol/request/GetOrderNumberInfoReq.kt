package com.pelvatix.order.data.protocol.request

/**
 * Describe : 获取订单数量信息
 */
data class GetOrderNumberInfoReq(
    val groupID: String?,
    val shopID: String?,
    val startOrderDate: String?,//订单开始日期
    val endOrderDate: String?,//订单结束日期
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val noAcceptFlag: String?,//是否查接单界面的数据
    val channelKey: String?//外卖平台标识

)
