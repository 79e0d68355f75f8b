/*
 * Carries a third-party merchant ID and shop ID; either may be null.
 */
package com.pelvatix.order.data.protocol.request

data class BindingThirdShopIDReq(val thirdMerchantID: String?,
                                 val thirdShopID: String?
)
