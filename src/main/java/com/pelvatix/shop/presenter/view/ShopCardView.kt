/*
 * View callbacks for two card responses, a list of card type levels and card info, each with its
 * own method.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.shop.data.protocol.response.QueryCardInfoResponse

interface ShopCardView : BaseView {
    fun showCardLevels(response: GetCardTypeLevelListResponse)
    fun showCardInfo(response: QueryCardInfoResponse)
}
