/*
 * Declares one callback that hands an implementer the loaded platform data statistics response.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.PlatformDataStatisticResponse

interface DataStatisticView : BaseView {
    fun onDataStatisticLoaded(response: PlatformDataStatisticResponse)
}
