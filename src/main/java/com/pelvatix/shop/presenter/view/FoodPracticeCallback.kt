/*
 * View contract receiving a practice batch update outcome as a Boolean with its
 * BatchUpdatedFields, and separately a QueryFoodRemarkResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodPracticeReq
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse

interface FoodPracticeCallback : BaseView {
    fun onPracticeBatchUpdated(updated: Boolean, fields: UpdateMultiShopFoodPracticeReq.BatchUpdatedFields)
    fun onFoodRemarkLoaded(response: QueryFoodRemarkResponse)
}
