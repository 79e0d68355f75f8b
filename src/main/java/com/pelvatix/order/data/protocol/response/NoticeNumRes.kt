/*
 * Carries two nullable Strings; noticeNum needs conversion before numeric use.
 */
package com.pelvatix.order.data.protocol.response

data class NoticeNumRes(
        val noticeNum: String?,
        val popDisplayNoticeID: String?
)
