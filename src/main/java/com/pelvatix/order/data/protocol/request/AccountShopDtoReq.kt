/*
 * Links an account to one shop within a group; AddAccountReq sends a list of these alongside its
 * account.
 */
package com.pelvatix.order.data.protocol.request

data class AccountShopDtoReq(
    val groupID: String?,
    val shopID: String?,
    val shopName: String?,
    val groupName: String?,
    val createUser: String?,
    val operatePlatformShops: ArrayList<String>?
)
