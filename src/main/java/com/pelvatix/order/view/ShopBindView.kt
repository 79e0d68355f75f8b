/*
 * Declares two result callbacks, one after a shop is auto-configured and one after UU binding.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.BindUUResponse

interface ShopBindView : BaseView {
    fun onAutoConfigured(response: AutoConfigureShopResponse)

    fun onUUBound(response: BindUUResponse)
}
