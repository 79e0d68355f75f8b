/*
 * Per-platform statistics in which every figure, such as percentage and averagePrice, is a
 * nullable string, with a nested list of per-shop rows.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * The numbers arrive as strings, so any sum or comparison must parse them first and handle null or
 * unparseable values.
 */
data class ChannelStaticResponse(
    val platformCode: String?,
    val platformName: String?,
    val percentage: String?,
    val shopReceiverMoney: String?,
    val validOrder: String?,
    val averagePrice: String?,
    val list: List<ShopInfo>?,
    val process: String?
) : Serializable {
    /**
     * Must stay Serializable, because serializing a parent whose list holds ShopInfo items would
     * otherwise throw NotSerializableException.
     */
    data class ShopInfo(
        val shopName: String?,
        val validOrder: String?,
        val platformRent: String?,
        val realCost: String?
    ) : Serializable
}
