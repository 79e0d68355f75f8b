/*
 * Models a paged list of SMS message records as a Serializable response, with every property
 * nullable so that absent values are held as null.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QuerySMSDataResponse(
        val smsDataInfoList: List<SMSDataInfo>?,
        val page: ResultPageHeader?
) : Serializable {
    data class SMSDataInfo(
            val bussinessType: String?,
            val toMobile: String?,
            val sedTime: String?,
            val buckleNumber: String?,
            val messageStatus: String?
    ) : Serializable

    /**
     * The paging counts are strings, so callers must parse them before doing any arithmetic.
     */
    data class ResultPageHeader(
            val pageCount: String?,
            val totalSize: String?,
            val pageNo: String?,
            val pageSize: String?) : Serializable
}
