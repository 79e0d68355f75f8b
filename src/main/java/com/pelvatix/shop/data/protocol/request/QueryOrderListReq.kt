/*
 * Carries order list query filters: a report date range, order subtype, a nullable list of
 * statuses, order number and payment subject, plus Long paging values.
 */
package com.pelvatix.shop.data.protocol.request

import java.util.ArrayList

data class QueryOrderListReq(val groupID: String?, val shopID: String?,
                             val startReportDate: String?, val endReportDate: String?,
                             val orderSubType: String?, val orderStatusList: ArrayList<String>?,
                             val saasOrderNo: String?,val paySubjectCode: String?,
                             val pageNo: Long?,val pageSize: Long?,
                             val channelKey: String?)
