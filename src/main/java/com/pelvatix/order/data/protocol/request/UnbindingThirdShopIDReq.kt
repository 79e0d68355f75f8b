package com.pelvatix.order.data.protocol.request

/**
*<pre>
*      desc    解绑第三方店铺
*</pre
*/

data class UnbindingThirdShopIDReq(val thirdMerchantID: String?,val thirdShopID: String?)
