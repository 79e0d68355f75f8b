/*
 * Bundles several shop order keys with a rider remark, target platforms and per-platform prices
 * into one request.
 */
package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

data class CreateReq(
        val shopOrderKeyList: ArrayList<String>?,
        val riderRemark: String?,
        val platformList: ArrayList<String>?,
        val platformPrePrices: ArrayList<platformPrePrice>?
) {
    /**
     * Unlike in CreateOrderDeliverReq, platformList here holds String codes rather than Int.
     */
    data class platformPrePrice(val platformCode: String?,
                                val price: String?)
}
