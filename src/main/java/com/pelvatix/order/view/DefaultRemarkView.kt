/*
 * Callbacks of a default remark screen. The shop list and the shop parameters arrive by separate
 * calls, so neither handler may assume the other has already run.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse

interface DefaultRemarkView : BaseView {
    fun onShopListLoaded(response: QueryListResponse)

    fun onShopParamsLoaded(response: QueryShopParamsResponse)

    /**
     * The progress toggle is independent of both load callbacks, so callers set it explicitly.
     */
    fun setProgressVisible(visible: Boolean)
}
