/*
 * View contract that toggles an equity loading flag and receives the
 * MessageEquityRelationQryResponse once it has loaded.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.MessageEquityRelationQryResponse

interface EquityRelationCallback : BaseView {
    fun setEquityLoading(loading: Boolean)
    fun onEquityRelationLoaded(response: MessageEquityRelationQryResponse)
}
