/*
 * Carries one shop parameter update, picked out by group, shop, level and scope, with its new
 * paramValues.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateOneShopParamReq(
    val groupID: String?,
    val shopID: String?,
    val level: String?,
    val scope: String?,
    val paramName: String?,
    val paramValues: String?
)
