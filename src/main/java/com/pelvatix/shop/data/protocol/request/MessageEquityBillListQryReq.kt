/*
 * Holds the filters and paging for a query of the bill list of one account in an organization.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Every field is a nullable String, including page number and page size, so paging is passed as
 * text.
 */
data class MessageEquityBillListQryReq(
        /**
         * 组织ID
         */
        val groupID: String?,
        /**
         * 账户号
         */
        val accountNo: String?,
        /**
         * 账单开始时间
         */
        val beginTime: String?,
        /**
         * 账单结束时间
         */
        val endTime: String?,
        /**
         * 账单状态
         */
        val billState: String?,
        /**
         * 账单类型
         */
        val billType: String?,
        /**
         * 页码
         */
        val pageNo: String?,
        /**
         * 每页数量
         */
        val pageSize: String?
)
