/*
 * Wraps a nullable list of MsgReadList entries in one request value.
 */
package com.pelvatix.order.data.protocol.request

data class SetImMsgReadReq(
    val msgReadList:ArrayList<MsgReadList>?
){
    /**
     * Each entry holds four nullable string fields.
     */
    data class MsgReadList(
        val platformType:String?,
        val openUserId:String?,
        val devType:String?,
        val platformShopID:String?,
    )
}
