/*
 * Holds the parameters for dispatching a delivery order: shop and group identity, operator and
 * device context, receiver details, and the chosen delivery channels with a quoted price for each.
 * Every field is nullable and the class checks nothing, so values pass through exactly as set.
 */
package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

/**
 * As a data class it gets equals, hashCode, copy and componentN over all constructor properties;
 * tips and cargoWeight are kept as strings, so any number parsing happens elsewhere.
 */
data class CreateOrderDeliverReq(val groupID: String?, //集团ID
                                 val shopID: String?, //门店ID
                                 val deviceInfo: String?, //设备信息
                                 val employee: String?, //操作人信息
                                 val shopInfo: String?, //门店信息
                                 val orderKey: String?, //外卖平台唯一订单号
                                 val shipPlatformCode: String?, //配送渠道代码
                                 val deliverActionType: String?, //发单Action Type
                                 val tips: String?, //小费
                                 val remakes: String?, //订单备注
                                 val receiverName: String?, //收货人姓名
                                 val receiverAddress: String?, //收货人地址
                                 val receiverPhone: String?, //收货人电话
                                 val businessType: String?,
                                 val repeatable: String?,
                                 val ruleType: String?,
                                 val personDirect: String?,
                                 val vehicleType: String?,
                                 val riderRemark: String?,
                                 val platformList: ArrayList<Int>?,
                                 val transporterId: String?,
                                 val expectedFetchTime: String?,
                                 val selfDisRiderName: String?,
                                 val selfDisRiderPhone: String?,
                                 val cargoWeight: String?,
                                 val platformPrePrices: ArrayList<platformPrePrice>?,
                                 val insuranceFlag: String?
) {
    // Pairs one platform code with its price; it is a separate type from the same-named class
    // nested in CreateReq.
    data class platformPrePrice(val platformCode: String?,
                                val price: String?)
}
