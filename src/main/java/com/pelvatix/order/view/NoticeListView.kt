/*
 * Declares callbacks for a list screen that shows both notices and messages: last notice, notice
 * count and message list results.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.LastNoticeRes
import com.pelvatix.order.data.protocol.response.NoticeNumRes
import com.pelvatix.order.data.protocol.response.QueryImShopMsgListResponse

interface NoticeListView : BaseView {
    fun onLastNoticeLoaded(response: LastNoticeRes)

    fun onNoticeNumLoaded(response: NoticeNumRes)

    fun onMsgListLoaded(response: QueryImShopMsgListResponse)

    /**
     * This is separate from setMsgRefreshing, so each list's refresh indicator is set on its own.
     */
    fun setNoticeRefreshing(refreshing: Boolean)

    fun setMsgRefreshing(refreshing: Boolean)
}
