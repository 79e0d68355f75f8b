/*
 * View contract with three area flags for loading, visibility and enabled state, plus one method
 * receiving the loaded QueryGroupbyAreaResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse

interface GroupbyAreaFullCallback : BaseView {
    fun setAreaLoading(loading: Boolean)
    fun setAreaVisible(visible: Boolean)
    fun setAreaEnabled(enabled: Boolean)
    fun onAreaGroupLoaded(response: QueryGroupbyAreaResponse)
}
