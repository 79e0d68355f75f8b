package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryUURes

/**
 * UU view
 *
 */
interface UuView : BaseView {

    /**
     * Called when UU loaded
     */
    fun showUU(response: QueryUURes)

    /**
     * 设置UU授权
     */
    fun onUUFlag(success: Boolean)

}
