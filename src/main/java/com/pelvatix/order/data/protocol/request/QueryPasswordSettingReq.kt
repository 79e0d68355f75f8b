/*
 * Holds one nullable mobile value as the request's only field.
 */
package com.pelvatix.order.data.protocol.request

data class QueryPasswordSettingReq (
    val mobile     : String?
)
