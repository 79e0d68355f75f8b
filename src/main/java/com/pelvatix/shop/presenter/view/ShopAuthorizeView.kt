/*
 * View callbacks for two responses, each with its own method: one carries an authorize URL and one
 * carries the shop's authorize result.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.shop.data.protocol.response.QueryShopAuthorizeResponse

interface ShopAuthorizeView : BaseView {
    fun showAuthorizeUrl(response: QueryAuthorizeURLResponse)
    fun showAuthorizeResult(response: QueryShopAuthorizeResponse)
}
