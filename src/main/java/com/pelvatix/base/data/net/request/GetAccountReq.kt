/*
 * Seven nullable String fields; their declaration order fixes the component1() to component7()
 * destructuring order.
 */
package com.pelvatix.base.data.net.request

data class GetAccountReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val accountID: String?,
    val accountFrom: String?
)
