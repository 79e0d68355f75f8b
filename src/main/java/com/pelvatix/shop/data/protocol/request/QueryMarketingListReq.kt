/*
 * Carries filter and paging values for a marketing list query; every field, including the date
 * bounds, page number and page size, is a nullable String.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryMarketingListReq(val groupID: String?,
                                 val shopID: String?,
                                 val status: String?,
                                 val isActive: String?,
                                 val promotionType: String?,
                                 val startDate: String?,
                                 val endDate: String?,
                                 val pageNo: String?,
                                 val pageSize: String?)
