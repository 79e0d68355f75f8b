/*
 * Every field is nullable, the settle unit included, so readers must check each one before use.
 * Both classes are Serializable, which lets the result be put in an Intent or Bundle.
 */
package com.pelvatix.provider.common.data

import com.pelvatix.provider.account.QueryFsmSettleUnitRes
import java.io.Serializable

/**
 * The settle info of one collection account (/v2/getSettleInfo) as the shop's account screen reads
 * it: the settle unit with its shop count, payment reports and payout bank account.
 */
data class NewSettle(val fsmSettleUnit: FsmSettleUnit?) : Serializable {
    data class FsmSettleUnit(
        val settleUnitName: String?,
        val shopCount: String?,
        val reportList: ArrayList<QueryFsmSettleUnitRes.ReportInfo>?,
        val receiverName: String?,
        val bankAccount: String?,
        val bankName: String?
    ) : Serializable
}
