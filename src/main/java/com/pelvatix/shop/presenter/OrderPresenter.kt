/*
 * Holds a ShopApi reference and one query that fetches a page of stored-value packages for a group
 * and shop. It shows loading first and passes the whole response to
 * ClearCallback.showChargePackages.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.response.QueryCrmSaveMoneySetsNewResponse
import com.pelvatix.shop.presenter.view.ClearCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Loads the shop's stored-value packages a page at a time.
 */
class OrderPresenter : BasePresenter<ClearCallback>() {
    lateinit var orderService: ShopApi

    /**
     * pageNo and pageSize go to the service unchanged; no range is checked here.
     */
    fun queryChargePackages(groupId: String, shopId: String, pageNo: Long, pageSize: Long) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryCrmSaveMoneySets(groupId, shopId, pageNo, pageSize)
                .subscribeWithLifecycle(object : ApiObserver<QueryCrmSaveMoneySetsNewResponse>(view) {
                    override fun onNext(res: QueryCrmSaveMoneySetsNewResponse) {
                        view.showChargePackages(res)
                    }
                }, lifecycleProvider)
    }
}
