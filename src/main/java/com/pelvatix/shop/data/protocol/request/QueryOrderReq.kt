/*
 * Filters orders by pay status, title and order status, with String-typed page number and size.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryOrderReq(val groupID: String?,val transOrderPayStatus: String?,
                         val transOrderTitle: String?, val orderStatus: String?,
                         val pageNo: String?, val pageSize: String?)
