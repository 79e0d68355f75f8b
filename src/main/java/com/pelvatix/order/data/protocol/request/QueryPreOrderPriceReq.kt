/*
 * Bundles the inputs for a price query on one order: shop context, platformCode, cargo weight,
 * vehicle type and several flag strings.
 */
package com.pelvatix.order.data.protocol.request

data class QueryPreOrderPriceReq(
        val groupID: String?,
        val shopID: String?,
        val deviceInfo: String?,
        val employee: String?,
        val shopInfo: String?,
        val orderKey: String?,
        val platformCode: String?,
        val cargoWeight: String?,
        val refreshCache: String?,
        val vehicleType: String?,
        val personDirect: String?,
        val insuranceFlag: String?
)
