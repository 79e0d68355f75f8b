/*
 * Holds MsgList entries with a PageHeader for paging; every field is nullable, so callers must
 * handle null throughout.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryImShopMsgListResponse(
        val shopUserLastMsgList: List<MsgList>?,
        val pageHeader: PageHeader?
) : Serializable {
    /**
     * Properties are var, so an entry can be updated in place after it is built.
     */
    data class MsgList(
            var openUserId: String?,
            var msgCount: Long?,
            var msgTitle: String?,
            var msgType: String?,
            var lastMsgContent: String?,
            var platformType: String?,
            var lastMsgTime: String?,
            var devType: String?,
            var platformShopID: String?
    ) : Serializable

    /**
     * Paging values are kept as nullable strings, so they must be parsed before any arithmetic.
     */
    data class PageHeader(
            val pageCount: String?,
            val totalSize: String?,
            val pageNo: String?,
            val pageSize: String?
    ) : Serializable
}
