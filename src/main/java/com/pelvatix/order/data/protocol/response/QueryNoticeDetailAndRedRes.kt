package com.pelvatix.order.data.protocol.response

/**
 *
 * @property sysNotice SysNotice?
» title:公告标题string
» content:公告内容string
» noticeType:string
 */
data class QueryNoticeDetailAndRedRes(val sysNotice: SysNotice?) {

    /**
     * Every field is nullable, so a notice may arrive without its title, content or type.
     */
    data class SysNotice(val title: String?, val content: String?, val noticeType: String?)
}
