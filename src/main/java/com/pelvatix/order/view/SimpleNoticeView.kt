/*
 * Declares one callback that receives the loaded simple notice list response.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.SimpleNoticeListRes

interface SimpleNoticeView : BaseView {
    fun onSimpleNoticesLoaded(response: SimpleNoticeListRes)
}
