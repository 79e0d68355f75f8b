/*
 * View contract with one method that receives the QueryHeadResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryHeadResponse

interface HeadCallback : BaseView {
    fun onHeadLoaded(response: QueryHeadResponse)
}
