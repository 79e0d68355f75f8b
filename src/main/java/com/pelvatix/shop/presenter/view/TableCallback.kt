/*
 * View contract with one method that receives the QueryTableResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryTableResponse

interface TableCallback : BaseView {
    fun onTableLoaded(response: QueryTableResponse)
}
