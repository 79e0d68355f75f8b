/*
 * Wraps one nullable key list; a null list and an empty list compare unequal.
 */
package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

data class PriceReq(
    //订单中shopOrderKey属性值
    val shopOrderKeyList: ArrayList<String>?

)
