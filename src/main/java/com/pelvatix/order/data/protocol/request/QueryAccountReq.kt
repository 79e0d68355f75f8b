/*
 * Pairs nullable shop, device and account filters with paging values pageNo and pageSize, which
 * are non-null Longs and must always be given.
 */
package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

data class QueryAccountReq (
    val groupID:String?,
    val shopID:String?,
    val deviceInfo:String?,
    val employee:String?,
    val shopInfo:String?,
    val shopIDList:ArrayList<String>?,
    val accountFrom:String?,
    val pageNo:Long,
    val pageSize:Long
)
