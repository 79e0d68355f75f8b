/*
 * Declares what an authorization screen implements: a Boolean loading toggle and one callback for
 * each of three loaded responses, covering the authorize URL, the binding relation and the shop
 * authorization.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryBindingShopRelationResponse
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse

interface AuthorizeView : BaseView {
    fun setAuthorizeLoading(loading: Boolean)

    /**
     * The URL comes as its own String argument next to the full response.
     */
    fun onAuthorizeUrlLoaded(response: QueryAuthorizeURLResponse, url : String)

    fun onBindingRelationLoaded(response: QueryBindingShopRelationResponse)

    /**
     * Shop authorization uses the same response type as BoundPrinterListView.
     */
    fun onShopAuthorizeLoaded(response: QueryShopAuthorizeResponse)
}
