/*
 * Wraps one nullable shop registration record; the nested class is Serializable too, so the whole
 * response serializes together.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class RegisterQueryResponse(val shopRegister: ShopRegister?) : Serializable {
    /**
     * Every field is a nullable string, so each must be checked before use.
     */
    data class ShopRegister(
            val groupID: String?,
            val groupName: String?,
            val groupLoginName: String?,
            val shopID: String?,
            val shopName: String?,
            val shopSecretKey: String?,
            val shopEmpNo: String?,
            val shopEmpPWD: String?,
            val shopEmpName: String?,
            val mobile: String?
    ) : Serializable
}
