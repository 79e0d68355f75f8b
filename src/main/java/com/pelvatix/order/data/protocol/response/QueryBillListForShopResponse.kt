/*
 * Holds one page of shop bill results in three nullable parts: a paging header, per-transaction
 * records and per-date in/out totals. Every class here implements Serializable, so the whole
 * object, nested lists included, can be serialized as one unit. Every field may be null, so
 * readers must handle absent parts.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryBillListForShopResponse(val page: PageHeader?,
                                        val detailRecords: ArrayList<HjdBillDataModel>?,
                                        val statistics: ArrayList<HjdBillDetailModel>?) : Serializable {
    /**
     * Paging counts arrive as strings, so callers must parse them and handle null or non-numeric
     * text before doing arithmetic.
     */
    data class PageHeader(val pageCount: String?,
                          val totalSize: String?,
                          val pageNo: String?,
                          val pageSize: String?) : Serializable

    /**
     * Amounts and timestamps are kept as strings; only tranType is numeric.
     */
    data class HjdBillDataModel(val id: String?,
                                val tranNo: String?,
                                val tranType: Int?,
                                val accountNo: String?,
                                val accountName: String?,
                                val amount: String?,
                                val bizSrc: String?,
                                val bizType: String?,
                                val subBizType: String?,
                                val createStamp: String?,
                                val tranTypeName: String?,
                                val billTranName: String?,
                                val billNote: String?,
                                val detailFlag: String?) : Serializable


    data class HjdBillDetailModel(val billDate: String?,
                                  val outTransAmount: String?,
                                  val inTransAmount: String?) : Serializable

}
