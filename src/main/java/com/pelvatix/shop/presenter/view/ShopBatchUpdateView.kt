/*
 * View with one callback that reports whether a batch update succeeded, paired with
 * BatchUpdatedFields from the UpdateMultiShopFoodNewNewReq request type.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewNewReq

interface ShopBatchUpdateView : BaseView {
    fun showBatchUpdate(success: Boolean, fields: UpdateMultiShopFoodNewNewReq.BatchUpdatedFields)
}
