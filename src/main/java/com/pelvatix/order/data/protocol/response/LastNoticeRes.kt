/*
 * Wraps one optional system notice whose time, title and content may be null.
 */
package com.pelvatix.order.data.protocol.response

data class LastNoticeRes(val sysNotice: SysNotice?) {

    data class SysNotice(val createTime: String?, val title: String?, val content: String?)
}
