/*
 * Carries one settlement record as plain values: account and bank details, fee limits, balances
 * and integer status codes, plus an optional list of ReportInfo entries. Each ReportInfo may in
 * turn hold a list of WeixinRealnameauthBean entries. Every level implements Serializable and the
 * lists are ArrayList, so the whole tree can be written and read with Java serialization as one
 * object. No type here has logic beyond what data classes generate.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

/**
 * Every property is val except settleBalance, so it is the only value that can change on an
 * existing instance. The generated equals, hashCode and copy cover all constructor properties,
 * including reportList. Money-like values use mixed types: settleBalance and withdrawRate are
 * strings, unSettleAmount is a Double and the poundage limits are Int, so callers must convert
 * them before comparing.
 */
data class NewSettle(
        /**
         * 开户状态
         */
        val accountCheckStatus: Int,
        /**
         * 活动报名状态
         */
        val activityStatus: String?,
        /**
         * 银行账户号
         */
        val bankAccount: String?,
        /**
         * 银行编码
         */
        val bankCode: String?,
        /**
         * 银行支行联号
         */
        val bankNO: String?,
        /**
         * 出款账户银行
         */
        val bankName: String?,
        /**
         * 出款账户类型
         */
        val bankPersonType: Int,
        /**
         * 营业地址
         */
        val businessAddress: String?,
        val companyName: String?,
        /**
         * 企业简称
         */
        val companyShortName: String?,
        val createTime: Long,
        /**
         * 所属托管集团ID
         */
        val groupID: Int,
        /**
         * 所属托管集团
         */
        val groupName: String?,
        val maxTransferDays: Int,
        /**
         * 最小打款金额
         */
        val minTransferAmount: Int,
        /**
         * 开户失败原因
         */
        val openPayFailMsg: String?,
        /**
         * 开户状态
         */
        val openPayStatus: Int,
        /**
         * 用户ID
         */
        val outUserID: String?,
        /**
         * 用户名字
         */
        val outUserName: String?,
        /**
         * 手续费上限
         */
        val poundageAmount: Int,
        /**
         * 手续费下限
         */
        val poundageMinAmount: Int,
        /**
         * 审核状态
         */
        val processStatus: Int,
        /**
         * 收货人邮箱
         */
        val receiverEmail: String?,
        /**
         * 联系人信息
         */
        val receiverLinkman: String?,
        val receiverMobile: String?,
        /**
         * 收货人名字
         */
        val receiverName: String?,
        /**
         * 联系电话
         */
        val receiverPhone: String?,
        /**
         * 收、付款方类型
         */
        val receiverType: Int,
        /**
         * 备注
         */
        val remark: String?,
        /**
         * 可用余额
         */
        var settleBalance: String?,
        /**
         * 结算渠道名称
         */
        val settleBankName: String?,
        /**
         * 结算单ID
         */
        val settleID: Int,
        /**
         * 结算模式
         */
        val settleMode: Int,
        /**
         * 结算名
         */
        val settleName: String?,
        val shopCount: Int,
        val signStatus: Int,
        /**
         * 银联编码
         */
        val unionBankNo: String?,
        /**
         * 实体类型
         */
        val unitType: Int,
        val userType: Int,
        /**
         * 未结算金额
         */
        val unSettleAmount: Double,
        /**
         * 提现费率
         */
        val withdrawRate: String?,
        val processFailReason: String?,
        /**
         * 是否允许提现
         */
        val withdrawIsAllow: Int,
        val reportList: ArrayList<ReportInfo>?

) : Serializable {

    // Declares no serialVersionUID, so Java serialization derives one from the class shape.
    // Adding, removing or retyping a property changes that value, and previously stored copies
    // then fail to read back. Like reportList, weixinRealnameauthList can be null as well as
    // empty.
    data class ReportInfo(
            /**
             * 唯一标识
             */
            val settleUnitID: Long?,
            val channelCode: String?,
            val merchantNo: String?,
            /**
             * 支付方式
             */
            val payMethod: String?,
            /**
             * 报备是否成功
             */
            val reportIsSuccess: String?,
            /**
             * 审核状态
             */
            val reportStatus: String?,
            val reportFailMsg: String?,
            val qrcodeUrl: String?,
            val channelId: String?,
            val bankMerchantCode: String?,
            val weixinRealnameauthList: ArrayList<WeixinRealnameauthBean>?
    ) : Serializable {
        /**
         * The same derived-version rule applies here. All properties are nullable, so an entry
         * with nothing filled in is still a valid instance.
         */
        data class WeixinRealnameauthBean(
                /**
                 * 唯一标识
                 */
                val settleUnitID: Long?,
                val spMerchantNo: String?,
                /**
                 * 商户编号
                 */
                val merchantNo: String?,
                val channelId: String?,
                /**
                 * 状态信息
                 */
                val status: String?,
                /**
                 * 二维码地址
                 */
                val qrcodeUrl: String?,
                val errorReason: String?,
                val bankMerchantCode: String?,
                val channelApplymentNo: String?
        ) : Serializable
    }

    companion object {
        /**
         * A const val in a companion object becomes a static field on NewSettle, which is where
         * Java serialization looks for the version id. It must stay unchanged for as long as older
         * serialized NewSettle data has to be readable. It covers only NewSettle, not the nested
         * classes.
         */
        const val serialVersionUID = 6003112339575173812L
    }
}
