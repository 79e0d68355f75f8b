package com.pelvatix.provider.common.data

import java.io.Serializable
import java.math.BigInteger

/**
 * 交易明细过滤条件数据类
 *
 */

data class FilteringAccount(
    var selectPaymethodIndex: String?,
    var selectTransactionDateIndex: Int?,
    var displayStartTime: String?,
    var displayEndTime: String?,
    var startTime: String?,
    var endTime: String?,
    var shopId: Int?,
    var beginAccount: BigInteger?,
    var endAccount: BigInteger?,
    var shopName: String?,
    var selectTransTypeIndex: String?,
    var selectTypeIndex: String?,
    var selectCashierIndex: String?,
    var cashierList: ArrayList<String>?,
    var cashierPhoneList: ArrayList<String>?,
    var remark: String?,
    var timeescribe: String? = "今天"
) :Serializable
