/*
 * Groups five nullable strings. The generated equals, hashCode and copy cover all five.
 */
package com.pelvatix.shop.data.protocol.request

data class SendTableCodeReq(val groupID: String?, val shopID: String?, val receiver: String?,
                            val tableCodeUrl: String?, val shopName: String?)
