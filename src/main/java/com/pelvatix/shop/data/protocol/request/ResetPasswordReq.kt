/*
 * Password reset request with group, shop, employee number, password and code.
 */
package com.pelvatix.shop.data.protocol.request

data class ResetPasswordReq(
        val groupID: String?,
        val shopID: String?,
        val shopEmpNo: String?,
        val shopEmpPWD: String?,
        val code: String?
)
