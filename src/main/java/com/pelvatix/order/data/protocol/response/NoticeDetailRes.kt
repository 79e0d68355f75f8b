/*
 * Models a notice detail payload in which the wrapper and every field may be null, so each value
 * needs a null check.
 */
package com.pelvatix.order.data.protocol.response

data class NoticeDetailRes(
        val sysNotice: SimpleSysNotice?
) {
        /**
         * read and createTime are Strings, not booleans or dates.
         */
        data class SimpleSysNotice(
                val id: String?,
                val read: String?,
                val createTime: String?,
                val describeContent: String?,
                val title: String?,
                val content: String?
        )
}
