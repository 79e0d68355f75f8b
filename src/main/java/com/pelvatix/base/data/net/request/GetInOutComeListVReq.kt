/*
 * Nine nullable String fields, settleUnitID through pageSize; even pageSize is a String, and any
 * may be null.
 */
package com.pelvatix.base.data.net.request

data class GetInOutComeListVReq(
    val settleUnitID: String?,
    val transType: String?,
    val startTime: String?,
    val endTime: String?,
    val beginAccount: String?,
    val endAccount: String?,
    val empRemark: String?,
    val lastItemID: String?,
    val pageSize: String?
)
