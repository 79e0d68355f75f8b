/*
 * Carries a required page number plus trade filters for pay type, time range, shop, account range,
 * trade type, cashiers and remark; every filter is nullable, and cashierMobiles holds several
 * cashiers.
 */
package com.pelvatix.shop.data.protocol.request

data class NewTradeListReq(
    //页码
    val page: Int,
    //支付方式
    val payType: String?,
    //支付时间
    val startTime: String?,
    //支付时间
    val endTime: String?,
    //门店ID
    val shopID: Long?,
    val beginAccount: String?,
    val endAccount: String?,
    //交易类型
    val transType: String?,
    //多选之用
    val outTradeTypeArr: String?,
    //收银员手机号,多选
    val cashierMobiles: ArrayList<String>?,
    val remark: String?
)
