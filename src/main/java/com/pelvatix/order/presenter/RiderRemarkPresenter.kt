/*
 * Drives a rider remark screen through a ShopListView in four ways: loading the remark list,
 * loading shop parameters, deleting one remark and saving a new one. Each method returns early
 * when checkNetwork fails, then calls one OrderApiService method. The result goes to a distinct
 * view callback inside a catch that reports view errors with an endpoint path. Delete and save
 * pass on only a Boolean and do not reload the list themselves; what follows is left to onListFlag
 * and onListRefresh.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.DelListReq
import com.pelvatix.order.data.protocol.request.QueryListReq
import com.pelvatix.order.data.protocol.request.SaveListReq
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.ShopListView
import javax.inject.Inject

/**
 * 骑手备注
 */
class RiderRemarkPresenter : BasePresenter<ShopListView>() {

    @Inject
    lateinit var orderService: OrderApiService

    //查询骑手备注列表相关
    fun loadRiderRemarks(localKey: String, localField: String) {
        if (!checkNetwork()) {
            return
        }
        // localKey and localField select the list. saveRiderRemark stores new remarks under the
        // same pair.
        view.showLoading()
        orderService.queryList(localKey, localField)
                .subscribeWithLifecycle(object : ApiObserver<QueryListResponse>(view) {
                    override fun onNext(response: QueryListResponse) {
                        try {
                            view.showList(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/rider/remark/queryList.svc", QueryListReq(localKey, localField).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    //查询门店参数相关
    fun loadShopParams() {
        if (!checkNetwork()) {
            return
        }
        // Unlike the other three methods, this one shows no loading state. It has no arguments, so
        // no request object is built for the error report.
        orderService.queryShopParams().subscribeWithLifecycle(object : ApiObserver<QueryShopParamsResponse>(view) {
            override fun onNext(response: QueryShopParamsResponse) {
                try {
                    view.showShopParams(response)
                } catch (e: Exception) {
                    AppUtils.reportError("/order/queryShopParams.svc", "", e)
                }
            }
        }, lifecycleProvider)
    }

    //APP删除骑手备注相关


    fun deleteRiderRemark(itemID: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // Only itemID is sent, and the Boolean result goes to onListFlag unchanged.
        orderService.del(itemID)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            view.onListFlag(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/rider/remark/del.svc", DelListReq(itemID).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    //APP保存骑手备注相关

    fun saveRiderRemark(localKey: String, localField: String, message: String) {
        if (!checkNetwork()) {
            return
        }
        // The message is sent under the same localKey and localField pair that loadRiderRemarks
        // queries. The Boolean reply goes to onListRefresh.
        view.showLoading()
        orderService.save(localKey, localField, message)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            view.onListRefresh(data)
                        } catch (e: Exception) {
                            // A failing onListRefresh is reported with all three values, message
                            // included, packed into a SaveListReq.
                            AppUtils.reportError("/order/rider/remark/save.svc", SaveListReq(localKey, localField, message).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
