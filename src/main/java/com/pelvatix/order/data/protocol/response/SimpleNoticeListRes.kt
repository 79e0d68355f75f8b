/*
 * Holds one page of notices, with the entries plus paging counters; every field may be null and
 * numbers are kept as strings.
 */
package com.pelvatix.order.data.protocol.response

import java.util.ArrayList

/**
 * 消息列表
 */
data class SimpleNoticeListRes(
    val simpleSysNotice: ArrayList<SimpleSysNotice>?,
    val pageCount: String?,
    val totalSize: String?,
    val pageNo: String?,
    val pageSize: String?
) {
    /**
     * One notice entry; the read flag is a nullable string, not a Boolean.
     */
    data class SimpleSysNotice(
        val noticeId: String?,
        val read: String?,
        val createTime: String?,
        val describeContent: String?,
        val title: String?
    )
}
