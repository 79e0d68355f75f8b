package com.pelvatix.order.data.protocol.request

/**
*<pre>
*      desc    店铺信息同步请求体
*</pre
*/

data class SyncShopInfoReq(val groupID: String?,val shopID: String?,val source: String?)
