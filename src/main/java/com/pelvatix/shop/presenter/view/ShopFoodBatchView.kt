/*
 * View callbacks for a food class list and for the result of a batch food update.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse

import kotlin.Triple

interface ShopFoodBatchView : BaseView {

    fun showFoodClasses(response: QueryShopFoodClassResponse)

    /**
     * Same shape as in ShopDepartmentListView: a Triple of two nullable strings and a nullable
     * DelMultiShopFoodResponse, plus the updated fields.
     */
    fun showBatchUpdateResult(
            success: Triple<String?, String?, DelMultiShopFoodResponse?>,
            fields: UpdateMultiShopFoodNewReq.BatchUpdatedFields
    )

}
