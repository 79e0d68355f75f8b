/*
 * Declares one callback that delivers a loaded notice detail response.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.NoticeDetailRes

interface NoticeDetailView : BaseView {
    fun onNoticeDetailLoaded(response: NoticeDetailRes)
}
