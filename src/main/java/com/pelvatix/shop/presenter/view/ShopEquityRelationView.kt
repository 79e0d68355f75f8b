/*
 * View callbacks for an equity relation query, a shop list query and a boolean that toggles
 * whether the relation content is visible.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.MessageEquityRelationQryResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse

interface ShopEquityRelationView : BaseView {
    fun showEquityRelations(response: MessageEquityRelationQryResponse)
    fun showShopLists(response: QueryShopListsResponse)
    fun setRelationVisible(isVisible: Boolean)
}
