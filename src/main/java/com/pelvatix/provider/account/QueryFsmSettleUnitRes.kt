/*
 * Models a paged list of settle units, each with an optional list of ReportInfo entries. Amounts
 * are strings, while processStatus and withdrawIsAllow are nullable Ints.
 */
package com.pelvatix.provider.account

import java.io.Serializable

data class QueryFsmSettleUnitRes(
    var records: List<FsmSettleUnit>?,
    var page: PageInfo?
) : Serializable {
    data class FsmSettleUnit(
        var settleUnitID: String?,
        var settleUnitName: String?,
        var reportList: ArrayList<ReportInfo>?,
        var settleBalance: String?,
        var withdrawalAmount: String?,
        var unSettleAmount: String?,
        var processStatus: Int?,
        var withdrawIsAllow: Int?,
        var shopCount: String?
    ) : Serializable

    /**
     * weixinRealnameauthList is typed ArrayList<Any>, so Java serialization succeeds only if every
     * element is itself Serializable.
     */
    data class ReportInfo(
        var settleUnitID: Long?,
        var channelCode: String?,
        var merchantNo: String?,
        var payMethod: String?,
        var reportIsSuccess: String?,
        var reportStatus: String?,
        var reportFailMsg: String?,
        var qrcodeUrl: String?,
        var channelId: String?,
        var bankMerchantCode: String?,
        var weixinRealnameauthList: ArrayList<Any>?
    ) : Serializable

    /**
     * Unlike the other response's PageInfo, this one carries only pageTotal.
     */
    class PageInfo() : Serializable {
        var pageTotal: String? = null
    }
}
