/*
 * Carries one nullable distribution type string from a query response.
 */
package com.pelvatix.order.data.protocol.response

data class QueryCenterShopRes(val distributionType: String?)
