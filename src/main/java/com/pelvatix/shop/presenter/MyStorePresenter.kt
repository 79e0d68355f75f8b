/*
 * Requests a page of shops for a group and passes the QueryShopListsResponse to a
 * ShopListCallback. It checks the network, shows loading, then subscribes through CommonUtils with
 * lifecycleProvider. A failure inside onShopListsLoaded is reported rather than rethrown.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryShopListReq
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.presenter.view.ShopListCallback
import com.pelvatix.shop.service.ShopApi
import io.reactivex.annotations.NonNull

/**
 * Loads the shop list for the view.
 */
class MyStorePresenter : BasePresenter<ShopListCallback>() {
    /**
     * Not annotated for injection here. Assign it before queryShopList, or the read throws.
     */
    lateinit var orderService : ShopApi

    /**
     * The last two query parameters are always null, and the error report is built with the same
     * nulls.
     */
    fun queryShopList(pageNo: String, pageSize: String, groupId: String) {
        if (!checkNetwork()){
            return
        }
        view.showLoading()
        // pageNo and pageSize are passed as unparsed Strings, so their format is whatever the
        // caller supplies.
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopLists(pageNo, pageSize, groupId, null, null),
                object : ApiObserver<QueryShopListsResponse>(view) {
                    // The NonNull annotation comes from RxJava and documents that data is never
                    // null in this callback.
                    override fun onNext(@NonNull data: QueryShopListsResponse) {
                        try {
                            view.onShopListsLoaded(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopList.svc",
                                    QueryShopListReq(pageNo, pageSize, groupId, null, null).toString(), e)
                        }
                    }
                },lifecycleProvider)
    }

}
