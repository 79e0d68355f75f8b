package com.pelvatix.provider.account

import java.io.Serializable

/**
 * A collection account (settle unit) as its manager screen shows it.
 */
data class FsmSettleUnitInfo(
    var settleUnitId: String,
    var settleUnitName: String?,
    var shopCount: String?,
    var reportList: ArrayList<QueryFsmSettleUnitRes.ReportInfo>?
) : Serializable
