/*
 * View contract with one method that receives the loaded RankSaleFoodResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.RankSaleFoodResponse

interface RankSaleFoodCallback : BaseView {
    fun onRankSaleFoodLoaded(response: RankSaleFoodResponse)
}
