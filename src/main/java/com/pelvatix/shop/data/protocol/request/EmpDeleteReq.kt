/*
 * Carries nullable group, shop and empKey strings as one immutable value.
 */
package com.pelvatix.shop.data.protocol.request

data class EmpDeleteReq(
    val groupID: String?,
    val shopID: String?,
    val empKey: String?
)
