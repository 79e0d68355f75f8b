/*
 * Serializable response holding one optional nested shop registration record with group, shop,
 * employee and role fields.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class AccountDetailResponse(
    val shopRegister: ShopRegister?
) : Serializable {
    /**
     * Must implement Serializable too, or serializing an enclosing response with a non-null record
     * throws at runtime.
     */
    data class ShopRegister(
        val groupName: String?,
        val shopEmpPWD: String?,
        val shopEmpName: String?,
        val userName: String?,
        val shopSecretKey: String?,
        val groupID: String?,
        val mobile: String?,
        val shopName: String?,
        val shopEmpNo: String?,
        val shopID: String?,
        val groupLoginName: String?,
        val businessModel: String?,
        val roleType: String?
    ) : Serializable
}
