/*
 * Loads one page of withdraw and transfer records for a ShopTransferView, optionally filtered by
 * purse type and time. After the network check it shows loading and subscribes to
 * ShopApi.queryWithdrawTransfers with lifecycleProvider. It then passes a Pair of the optional
 * list result and an optional Boolean to showTransferList.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.WithdrawTransferListReq
import com.pelvatix.shop.presenter.view.ShopTransferView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class WithdrawTransferPresenter : BasePresenter<ShopTransferView>() {

    @Inject lateinit var orderService: ShopApi

    fun queryWithdrawTransferList(pageIndex: Int, pageSize: Int, purseType: Int?,
                                  time: Long?, needTotal: String?) {
        if (!checkNetwork()){
            return
        }
        view.showLoading()
        RxExt.subscribeWithLifecycle(
            orderService.queryWithdrawTransfers(pageIndex, pageSize, purseType, time, needTotal),
            object : ApiObserver<Pair<WithdrawTransferListResNew?, Boolean?>>(view){
                override fun onNext(t: Pair<WithdrawTransferListResNew?, Boolean?>) {
                    try {
                        view.showTransferList(t)
                    }catch (e:Exception){
                        // A view-side exception is caught here so it does not propagate out of
                        // onNext, and it is reported with a WithdrawTransferListReq rebuilt from
                        // the five arguments.
                        AppUtils.reportError("/getWithdrawTransferList", WithdrawTransferListReq(pageIndex, pageSize, purseType, time, needTotal).toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }
}
