package com.pelvatix.order.data.protocol.request

/**
 *<pre>
 *      desc    超时订单统计
 *</pre
 */

data class TimeoutOrderStatReq(val shopID: String?,val weekType: String?)
