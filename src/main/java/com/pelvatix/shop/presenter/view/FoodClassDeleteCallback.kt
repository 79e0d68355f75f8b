/*
 * View contract receiving a food class list and a food info list, and two delete results, each a
 * triple of two nullable strings and a nullable DelMultiShopFoodResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse

interface FoodClassDeleteCallback : BaseView {
    fun onFoodClassListLoaded(response: QueryShopFoodClassResponse)
    fun onFoodInfoListLoaded(response: QueryShopFoodInfoListResponse)
    fun onFoodDeleted(result: Triple<String?, String?, DelMultiShopFoodResponse?>)
    /**
     * Same nullable triple shape as onFoodDeleted, with a BatchUpdatedFields value from
     * UpdateMultiShopFoodNewReq passed alongside it.
     */
    fun onFoodBatchDeleted(result: Triple<String?, String?, DelMultiShopFoodResponse?>, fields: UpdateMultiShopFoodNewReq.BatchUpdatedFields)
}
