/*
 * View contract with one method that receives the loaded MarketingListResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.MarketingListResponse

interface MarketingListCallback : BaseView {
    fun onMarketingListLoaded(response: MarketingListResponse)
}
