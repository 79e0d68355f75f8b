/*
 * View contract receiving a ShopSubjectQueryResponse and a QueryChannelResponse through separate
 * methods; the interface sets no order between them.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse

interface ChannelSubjectCallback : BaseView {
    fun onSubjectQueryLoaded(response: ShopSubjectQueryResponse)
    fun onChannelLoaded(response: QueryChannelResponse)
}
