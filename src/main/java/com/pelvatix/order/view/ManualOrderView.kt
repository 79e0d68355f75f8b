/*
 * Declares a callback for the loaded manual order and a separate call that hides loading.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryManualOrderResponse

interface ManualOrderView : BaseView {
    fun onManualOrderLoaded(response: QueryManualOrderResponse)

    fun dismissLoading()
}
