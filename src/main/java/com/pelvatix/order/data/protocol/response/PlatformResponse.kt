/*
 * Holds one page of item rows plus paging metadata. Either the list or the pager may be null.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class PlatformResponse(
    val list: List<PlatformInfo>?,
    val pager: PageHeader?
) : Serializable {

    data class PlatformInfo(
        val goodName: String?,
        val shopName: String?,
        val classify: String?,
        val type: String?
    ) : Serializable

    /**
     * Paging values are strings, so comparing or advancing pageNo requires parsing.
     */
    data class PageHeader(
        val pageCount: String?,
        val totalSize: String?,
        val pageNo: String?,
        val pageSize: String?
    ) : Serializable
}
