/*
 * Immutable holder of six nullable strings: group, shop, device, employee, shop info and order
 * key.
 */
package com.pelvatix.order.data.protocol.request

data class IKnowReq(val groupID: String?,
                    val shopID: String?,
                    val deviceInfo: String?,
                    val employee: String?,
                    val shopInfo: String?,
                    val orderKey: String?)
