/*
 * View contract receiving a QueryGroupbyAreaResponse list and separately toggling whether the area
 * control is enabled.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse

interface GroupbyAreaStateCallback : BaseView {
    fun onGroupbyAreaListLoaded(response: QueryGroupbyAreaResponse)
    fun setGroupbyAreaEnabled(enabled: Boolean)
}
