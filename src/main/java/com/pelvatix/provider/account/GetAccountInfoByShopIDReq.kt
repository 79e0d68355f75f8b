/*
 * Holds a shop ID, user name and page number and size for a paged query.
 */
package com.pelvatix.provider.account

data class GetAccountInfoByShopIDReq(
    val shopID: String?,
    val userName: String?,
    val pageNo: Int,
    val pageSize: Int
)
