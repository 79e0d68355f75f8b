/*
 * View contract with one method that receives the loaded QueryGroupbyAreaResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse

interface GroupbyAreaCallback : BaseView {
    fun onGroupbyAreaLoaded(response: QueryGroupbyAreaResponse)
}
