/*
 * Models a response carrying a list of employee records whose fields are all nullable strings. The
 * outer and nested classes both implement Serializable, so a whole response can go through Java
 * serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * The list itself is nullable, so callers must handle null as well as an empty list.
 */
data class GetShopCheckoutByEmployeesResponse(val employees: List<Employees>?) : Serializable {
    /**
     * Counts, rates and amounts are strings and need parsing before arithmetic. notSubjectList is
     * the only read-only field.
     */
    data class Employees
    (
            var actionTime: String?,
            var empMobile: String?,
            var IDCard: String?,
            var customerEvaluation: String?,
            var maxDiscountRate: String?,
            var loginCount: String?,
            var maxFreeAmount: String?,
            var positionName: String?,
            var itemID: String?,
            var lastLoginTime: String?,
            var accountStatus: String?,
            var empCode: String?,
            var createTime: String?,
            var empName: String?,
            var action: String?,
            var wechatID: String?,
            var empKey: String?,
            var empEmail: String?,
            var roleNameLst: String?,
            var rightIDLst: String?,
            var roleIDLst: String?,
            var localPosLoginPWD: String?,
            var giftFoodTagID: String?,
            var roleNameList: String?,
            var CashReceipts: String?,
            val notSubjectList:String?,
            var photoImage: String?)
        : Serializable
}
