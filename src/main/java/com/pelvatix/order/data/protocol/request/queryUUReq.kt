/*
 * Wraps one nullable Gson JsonObject as the whole body of a query request.
 */
package com.pelvatix.order.data.protocol.request

import com.google.gson.JsonObject

data class queryUUReq(
    val json: JsonObject?
)
