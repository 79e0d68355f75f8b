/*
 * Carries one nullable group ID; being a data class, it compares by value.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryGroupCardListReq(
    val groupID: String?   //集团ID
)
