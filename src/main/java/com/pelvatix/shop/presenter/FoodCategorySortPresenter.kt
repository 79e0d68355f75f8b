/*
 * Lists a shop's food classes, deletes one, and changes one's sort position, reporting each
 * outcome to a FoodClassCallback. All three calls return early when checkNetwork fails. Each then
 * uses RxExt.subscribeWithLifecycle with lifecycleProvider and an ApiObserver over the view. The
 * list arrives in onFoodClassRefreshed, while delete answers through setFoodClassPageState and
 * sorting through setFoodClassEnabled, both with only a Boolean. Exceptions from the view
 * callbacks are caught in onNext and passed to AppUtils.reportError with a request object rebuilt
 * from the method's arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.DelShopFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.shop.data.protocol.request.SetFoodCategorySortIndexReq
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.presenter.view.FoodClassCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

/**
 * Presenter for food category listing, deletion and sort order on a FoodClassCallback.
 */
class FoodCategorySortPresenter : BasePresenter<FoodClassCallback>() {
    /**
     * Every method reads this field, so calling any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * token, operatorId and groupCode go to queryShopFoodClassesByKey in that order, and the
     * report rebuilds them in the same order.
     */
    fun queryShopFoodClass(
        token: String,
        operatorId: String,
        groupCode: String
    ) {
        if (!checkNetwork()) {
            return
        }
        // No loading indicator is shown before this query, while the delete and sort calls below
        // do show one.
        RxExt.subscribeWithLifecycle(
            orderService.queryShopFoodClassesByKey(token, operatorId, groupCode),
            object : ApiObserver<QueryShopFoodClassResponse>(view) {
                override fun onNext(t: QueryShopFoodClassResponse) {
                    try {
                        // The whole response goes to the view, and nothing is filtered or sorted
                        // here.
                        view.onFoodClassRefreshed(t)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/shopapi/queryShopFoodClass.svc", QueryShopFoodClassReq(
                                token, operatorId, groupCode
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * deleteState is never sent to the service. It goes only to setFoodClassPageState, together
     * with the result.
     */
    fun deleteFoodCategory(
        token: String,
        operatorId: String,
        shopFoodCategoryID: String,
        deleteState: Int
    ) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // The closure captures deleteState, so each delete call carries its own value to the view
        // even when several are in flight.
        RxExt.subscribeWithLifecycle(
            orderService.delShopFoodCategory(token, operatorId, shopFoodCategoryID),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        // The result and the caller's deleteState reach the view together; the
                        // state is not changed by the response.
                        view.setFoodClassPageState(result, deleteState)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            " /shopapi/delShopFoodCategory.svc", DelShopFoodCategoryReq(
                                token, operatorId, shopFoodCategoryID
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * sortCode is a String forwarded unchanged, with no numeric parsing or range check here.
     */
    fun setFoodCategorySortIndex(
        token: String,
        operatorId: String,
        shopFoodCategoryID: String,
        sortCode: String
    ) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // The list is not reloaded here after a sort change. The view gets only the Boolean.
        RxExt.subscribeWithLifecycle(
            orderService.setFoodCategorySortIndex(token, operatorId, shopFoodCategoryID, sortCode),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setFoodClassEnabled(result)
                    } catch (e: Exception) {
                        // The report carries the four arguments as a SetFoodCategorySortIndexReq.
                        AppUtils.reportError(
                            "/shopapi/queryShopFoodClass.svc", SetFoodCategorySortIndexReq(
                                token, operatorId, shopFoodCategoryID, sortCode
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }
}
