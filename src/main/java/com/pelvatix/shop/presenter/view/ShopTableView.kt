/*
 * Single-callback view that receives the same table query response through showTables.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryTableResponse

interface ShopTableView : BaseView {
    fun showTables(response: QueryTableResponse)
}
