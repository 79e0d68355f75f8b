/*
 * Single-callback view that receives a table query response through showTableList.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryTableResponse

interface ShopTableListView : BaseView {
    fun showTableList(response: QueryTableResponse)
}
