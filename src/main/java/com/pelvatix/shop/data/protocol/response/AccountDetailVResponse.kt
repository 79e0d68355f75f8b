/*
 * Carries a response payload made of one nullable nested employee record plus nullable ID, view
 * type and business model strings. Both classes implement Serializable, so the whole object,
 * including the nested record, can be serialized together.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class AccountDetailVResponse(
        val employee: Employees?,
        val empID: String?,
        val viewType: String?,
        val businessModel: String?) : Serializable {

    /**
     * Every field is a nullable String whatever its name suggests, so any value can be absent; all
     * are var except notSubjectList, so most can be reassigned after construction.
     */
    data class Employees(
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
            val notSubjectList: String?,
            var photoImage: String?) : Serializable
}
