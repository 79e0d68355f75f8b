package com.pelvatix.order.data.protocol.request

/**
*<pre>
*      desc    取消推送通知
*</pre
*/

data class TwinkleCancelReq(val groupID: String?,val shopID: String?,val orderType: String?,val noticeTime: String?)
