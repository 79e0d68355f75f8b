/*
 * View contract with one method receiving a UnifyOrderResponse, same type as UnifyOrderCallback.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.UnifyOrderResponse

interface UnifyPayCallback : BaseView {
    fun onUnifyPayLoaded(response: UnifyOrderResponse)
}
