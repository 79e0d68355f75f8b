/*
 * Declares one callback that receives platform order stats loaded for a custom time range.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.PlatformOrderStatsByCustomTimeResponse

interface PlatformStatsView : BaseView {
    fun onPlatformStatsLoaded(response: PlatformOrderStatsByCustomTimeResponse)
}
