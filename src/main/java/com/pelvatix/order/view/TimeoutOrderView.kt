/*
 * Declares two callbacks, one for a loaded order detail and one for timeout stats, which arrive as
 * a Triple of two Strings and the stats response.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.TimeoutOrderStatRes

interface TimeoutOrderView : BaseView {
    fun onOrderDetailLoaded(response: NewOrderDetailResponse)

    fun onTimeoutStatLoaded(info: Triple<String, String, TimeoutOrderStatRes>)
}
