/*
 * View contract with one method that receives the UnifyOrderResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.UnifyOrderResponse

interface UnifyOrderCallback : BaseView {
    fun onUnifyOrderLoaded(response: UnifyOrderResponse)
}
