/*
 * Declares one callback that receives the loaded platform mobile response.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.PlatformMobileResponse

interface PlatformMobileView : BaseView {
    fun onPlatformMobileLoaded(response: PlatformMobileResponse)
}
