/*
 * Holds a single non-nullable integer result with no default value.
 */
package com.pelvatix.order.data.protocol.response

data class QueryPasswordSettingResponse(val result: Int)
