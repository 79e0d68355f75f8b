package com.pelvatix.user.data.protocol.response

import java.io.Serializable

/**
 * Settlement account record. The class is Serializable with no serialVersionUID, so adding,
 * removing or retyping a field changes the computed ID, and previously serialized copies will no
 * longer read back. settleBalance is the only var, and it is part of equals and hashCode. Changing
 * it on an instance that sits in a hashed set or map can make that entry impossible to find.
 */
data class ReportSettle(
    val accountCheckStatus: Int, //结算账户认证状态
    val activityStatus: String?, //合同状态
    val bankAccount: String?, //银行卡号 BankAccount
    val bankCode: String?, //银行代码 BankCode
    val bankNO: String?, //银行编号
    val bankName: String?, //开户银行 BankName
    val bankPersonType: Int, //银行个人公司类型 BankPersonType
    val businessAddress: String?,//营业执照地址 BusinessAddress
    val companyName: String?,//结算账户公司名称 CompanyName
    val companyShortName: String?,//店铺简称 CompanyShortName
    val createTime: Long,//首次创建时间 CreateTime
    val groupID: Int,//帐号主体ID GroupID
    val groupName: String?,//账号主体名称 GroupName
    val maxTransferDays: Int,//最大提现天数 MaxTransferDays
    val minTransferAmount: Int,//最小提现金额
    val openPayFailMsg: String?,//开通支付帐号失败原因 OpenPayFailMsg
    val openPayStatus: Int,//开通支付帐号状态
    val outUserID: String?,//用户支付帐号 OutUserID
    val outUserName: String?,//用户支付用户名 OutUserName
    val poundageAmount: Int,//手续费金额 PoundageAmount
    val poundageMinAmount: Int,//最低手续费金额 PoundageMinAmount
    val processStatus: Int,//处理状态 ProcessStatus
    val receiverEmail: String?,//结算受理人邮箱 ReceiverEmail
    val receiverLinkman: String?,//结算受理人联系人 ReceiverLinkman
    val receiverMobile: String?,//结算受理人手机 ReceiverMobile
    val receiverName: String?,//结算受理人 ReceiverName
    val receiverPhone: String?,//结算受理人电话 ReceiverPhone
    val receiverType: Int,//结算受理人类型
    val remark: String?,//结算签约帐号备注 Remark
    var settleBalance: String?,//结算平台可结算金额
    val settleBankName: String?,//结算银行
    val settleID: Int,//结算帐号ID SettleID
    val settleMode: Int,//结算模式 settleMode
    val settleName: String?,//结算帐号主体 SettleName
    val shopCount: Int,//结算门店数
    val signStatus: Int,//签约状态 SignStatus
    val unionBankNo: String?,//联行号
    val unitType: Int,//主体类型 UnitType
    val userType: Int,//帐号类型 UserType
    val operatorName : String?,
    val operatorMobile : String?,
    val operatorEmail : String?,
): Serializable
