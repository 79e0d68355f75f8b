package com.pelvatix.order.data.protocol.request

/**
 * orderTime is the only field that cannot be null, so a publish request always has an expected
 * delivery time; foodList may still be null.
 */
data class ManualPublishOrderRequest(
    val userName:String?,//用户姓名
    val userMobile:String?,//用户手机号
    val userExtensionMobile:String?,//分机号码
    val userAddress:String?,//用户地址
    val detailedAddress:String?,//详细地址
    val orderTime:Long,//期望送达时间
    val lat:String?,//纬度
    val lon:String?,//经度
    val foodList:MutableList<Food>?,//物品信息
    val cargoWeight:String?,//货物重量
    val orderRemark:String?//订单备注
){
    //菜品
    data class Food(val foodName:String?,//菜品名
                    val foodProPrice:String?//菜品价格
    )
}
