/*
 * Models one settlement unit's record: company and bank details, receiver contacts, fee settings,
 * balances and status codes, plus an optional list of payment-channel report results. Each report
 * can carry its own list of real-name authentication entries. All three classes implement
 * Serializable, and they use ArrayList for their lists, which is itself Serializable, so a whole
 * Settle can be serialized in one pass.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * settleBalance is the only var field, so it can be updated after construction; every other field
 * is fixed once built.
 */
data class Settle(
    val accountCheckStatus: Int,
    val activityStatus: String?,
    val bankAccount: String?,
    val bankCode: String?,
    val bankNO: String?,
    val bankName: String?,
    val bankPersonType: Int,
    val businessAddress: String?,
    val companyName: String?,
    val companyShortName: String?,
    val createTime: Long,
    val groupID: Int,
    val groupName: String?,
    val maxTransferDays: Int,
    val minTransferAmount: Int,
    val openPayFailMsg: String?,
    val openPayStatus: Int,
    val outUserID: String?,
    val outUserName: String?,
    val poundageAmount: Int,
    val poundageMinAmount: Int,
    val processStatus: Int,
    val receiverEmail: String?,
    val receiverLinkman: String?,
    val receiverMobile: String?,
    val receiverName: String?,
    val receiverPhone: String?,
    val receiverType: Int,
    val remark: String?,
    var settleBalance: String?,
    val settleBankName: String?,
    val settleUnitID: Int,
    val settleMode: Int,
    val settleUnitName: String?,
    val shopCount: Int,
    val signStatus: Int,
    val unionBankNo: String?,
    val unitType: Int,
    val userType: Int,
    val unSettleAmount: Double,
    val withdrawRate: String?,
    val processFailReason: String?,
    val withdrawIsAllow: Int,
    val reportList: ArrayList<ReportInfo>?
) : Serializable {
    data class ReportInfo(
        val settleUnitID: Long?,
        val channelCode: String?,
        val merchantNo: String?,
        val payMethod: String?,
        val reportIsSuccess: String?,
        val reportStatus: String?,
        val reportFailMsg: String?,
        val qrcodeUrl: String?,
        val channelId: String?,
        val bankMerchantCode: String?,
        // 微信实名认证信息
        val weixinRealnameauthList: ArrayList<WeixinRealnameauthBean>?
    ) : Serializable {
        /**
         * This class declares no serialVersionUID, so Java computes one from its structure, and
         * changing its fields breaks reading previously serialized data.
         */
        data class WeixinRealnameauthBean(
            val settleUnitID: Long?,
            val spMerchantNo: String?,
            val merchantNo: String?,
            val channelId: String?,
            val status: String?,
            val qrcodeUrl: String?,
            val errorReason: String?,
            val bankMerchantCode: String?,
            val channelApplymentNo: String?
        ) : Serializable
    }

    companion object {
        /**
         * Compiled as a static field on Settle, which lets Java serialization keep the UID stable
         * across field edits.
         */
        const val serialVersionUID = 6003112339575173828L
    }
}
