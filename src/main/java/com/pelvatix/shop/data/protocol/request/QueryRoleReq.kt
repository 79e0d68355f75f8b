/*
 * Carries one nullable group ID, and the data class compares instances by that value.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryRoleReq(
    val groupID: String?// 集团ID
)
