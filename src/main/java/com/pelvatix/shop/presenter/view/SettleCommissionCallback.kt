/*
 * View contract receiving a QueryCurrentEffectCommissionResponse and a NewSettle from the provider
 * common module, each through its own method.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.shop.data.protocol.response.QueryCurrentEffectCommissionResponse

interface SettleCommissionCallback : BaseView {
    fun onCommissionLoaded(response: QueryCurrentEffectCommissionResponse)
    fun onSettleLoaded(response: NewSettle)
}
