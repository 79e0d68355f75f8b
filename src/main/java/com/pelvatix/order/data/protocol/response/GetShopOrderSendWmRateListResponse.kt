/*
 * Pairs a nullable list of WmOrderRate rows with four size counts kept as nullable strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class GetShopOrderSendWmRateListResponse(
    val orderSendList: ArrayList<WmOrderRate>?,
    val sendFailSize: String?,
    val sendingSize: String?,
    val waittingSendSize: String?,
    val sendSuccessSize: String?
) : Serializable {
    /**
     * Must stay Serializable so the outer object's list can serialize.
     */
    data class WmOrderRate(
        val id: String?,
        val orderKey: String?,
        val channelName: String?,
        val inviteCode: String?
    ) : Serializable
}
