/*
 * Wraps shop parameters as string keys mapped to nullable values; the map itself may be null.
 */
package com.pelvatix.order.data.protocol.request

data class SaveShopParamsReq (
    val data:Map<String, String?>?
)
