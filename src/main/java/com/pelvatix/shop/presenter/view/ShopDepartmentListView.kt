/*
 * View callbacks for a department query response and for a batch update result.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse

import kotlin.Triple

interface ShopDepartmentListView : BaseView {


    fun showDepartments(response: QueryShopDepartmentResponse)

    /**
     * The Triple holds two nullable strings and a nullable DelMultiShopFoodResponse, so the view
     * must handle any part being null; fields comes from UpdateMultiShopFoodNewReq.
     */
    fun showBatchUpdateResult(
            success: Triple<String?, String?, DelMultiShopFoodResponse?>,
            fields: UpdateMultiShopFoodNewReq.BatchUpdatedFields
    )
}
