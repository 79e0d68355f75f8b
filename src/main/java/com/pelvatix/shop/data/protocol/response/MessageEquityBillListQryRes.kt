/*
 * Pairs bill records with a page header; every field is nullable and both nested types are
 * Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 消息权益账单列表查询结果
 */
data class MessageEquityBillListQryRes(
    val records: List<MessageEquityBillDetailModel>?,
    val page: PageHeader?
) : Serializable {
    /**
     * amount is a nullable Long, while the timestamp stays a string.
     */
    data class MessageEquityBillDetailModel(
        val tranTypeName: String?,
        val amount: Long?,
        val tranType: String?,
        val createStamp: String?
    ) : Serializable

    /**
     * The paging counts come as strings, not numbers.
     */
    data class PageHeader(
        val pageCount: String?,
        val totalSize: String?,
        val pageNo: String?,
        val pageSize: String?
    ) : Serializable
}
