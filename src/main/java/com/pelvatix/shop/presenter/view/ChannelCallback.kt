/*
 * View contract with one method that receives the loaded QueryChannelResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse

interface ChannelCallback : BaseView {
    fun onChannelListLoaded(response: QueryChannelResponse)
}
