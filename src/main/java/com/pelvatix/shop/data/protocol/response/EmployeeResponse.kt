/*
 * Pairs a group account entry with a checkout-by-employee entry, both nested types from other
 * responses, plus a type and a name.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class EmployeeResponse(
    val groupAccounts: GetAccountInfoByShopIDRes.AccountInfoByShopIDData?,
    val shopCheckoutByEmployees: GetShopCheckoutByEmployeesResponse.Employees?,
    val type: String?,
    val name: String?
): Serializable
