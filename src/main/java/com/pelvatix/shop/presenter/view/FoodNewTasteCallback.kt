/*
 * View contract receiving a batch update outcome as a Boolean with its BatchUpdatedFields, and
 * separately a loaded QueryFoodRemarkResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewTasteReq
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse

interface FoodNewTasteCallback : BaseView {
    fun onNewTasteBatchUpdated(updated: Boolean, fields: UpdateMultiShopFoodNewTasteReq.BatchUpdatedFields)
    fun onFoodNewTasteRemarkLoaded(response: QueryFoodRemarkResponse)
}
