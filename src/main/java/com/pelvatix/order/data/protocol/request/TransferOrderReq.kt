package com.pelvatix.order.data.protocol.request

/**
*<pre>
*      desc    转入订单请求体
*</pre
*/

data class TransferOrderReq(val shopOrderKey: String?,val transferShopID: String?,val transferGroupID: String?)
