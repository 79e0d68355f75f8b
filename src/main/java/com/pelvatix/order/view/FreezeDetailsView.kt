package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryFreezeDetailsResponse

/**
 * Freeze details view
 *
 */
interface FreezeDetailsView : BaseView {

    /**
     * Called when details loaded
     */
    fun showFreezeDetails(response: QueryFreezeDetailsResponse)
}
