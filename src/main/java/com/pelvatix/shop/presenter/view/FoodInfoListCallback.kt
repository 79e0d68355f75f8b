/*
 * View contract receiving a loaded food info list, and separately one selected Records entry
 * together with a QueryShopFoodInfoListResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse

interface FoodInfoListCallback : BaseView {
    fun onFoodInfoLoaded(response: QueryShopFoodInfoListResponse)
    fun onFoodRecordSelected(
        response: QueryShopFoodInfoListResponse,
        record: QueryShopFoodInfoListResponse.Records
    )
}
