/*
 * Holds shop parameters as a nullable map from string keys to string values.
 */
package com.pelvatix.order.data.protocol.response

data class QueryShopParamsResponse(
    val data: Map<String, String>?
)
