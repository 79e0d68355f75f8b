/*
 * Sends one batch update of fields across a list of foods in a shop. The Boolean result goes to
 * the view together with the fields that were applied. The request goes through ShopApi under the
 * presenter's lifecycle. An exception inside the view callback is reported with a rebuilt request
 * rather than rethrown.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewNewReq
import com.pelvatix.shop.presenter.view.ShopBatchUpdateView
import com.pelvatix.shop.service.ShopApi
import java.util.ArrayList

class BatchUpdateFoodPresenter : BasePresenter<ShopBatchUpdateView>() {
    lateinit var orderService: ShopApi
    /**
     * foodIDs may be null and is passed unchanged to both the service call and the error report.
     */
    fun batchUpdateFoods(shopID: String, groupID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs>?, updatedFields: UpdateMultiShopFoodNewNewReq.BatchUpdatedFields) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.updateMultiShopFoodNewNew(shopID, groupID, foodIDs,updatedFields)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // updatedFields is handed back so the view knows which fields the Boolean
                    // outcome refers to.
                    view.showBatchUpdate(t, updatedFields)
                } catch (e: Exception) {
                    val req = UpdateMultiShopFoodNewNewReq(shopID, groupID, foodIDs, updatedFields)
                    AppUtils.reportError("/shopapi/updateMultiShopFoodNew.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }
}
