/*
 * Holds one page of shop message dialogue records: a nullable list of message entries plus a
 * nullable paging header, all implementing Serializable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryImShopMsgDialogueResponse(val msgContentList: ArrayList<MsgList>?,
                                          val page: PageHeader?) : Serializable {

    /**
     * Every field is a mutable nullable String, timestamps and IDs included, so callers must
     * null-check and parse values themselves.
     */
    data class MsgList(
        var itemID: String?,
        var groupID: String?,
        var msgId: String?,
        var msgType: String?,
        var msgSource: String?,
        var cts: String?,
        var orderId: String?,
        var shopID: String?,
        var openUserId: String?,
        var sceneTag: String?,
        var sceneName: String?,
        var devType: String?,
        var createStamp: String?,
        var platformType: String?,
        var msgContent: String?,
        var appId: String?,
        var timeStamp: String?
    ) : Serializable

    /**
     * Paging counters are nullable Longs, and nothing here checks that they agree with each other.
     */
    data class PageHeader(val pageCount: Long?,
                          val totalSize: Long?,
                          val pageNo: Long?,
                          val pageSize: Long?) : Serializable
}
