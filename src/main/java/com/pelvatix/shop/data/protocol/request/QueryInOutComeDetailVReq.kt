/*
 * Four nullable strings, each required positionally since none has a default value.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryInOutComeDetailVReq (
    val payOrderKey: String? ,  //支付订单号
    val trdMyOrderNo: String? ,   //三方订单号
    val transType: String?   ,    //交易类型
    val settleUnitID: String?  //结算单元ID
)
