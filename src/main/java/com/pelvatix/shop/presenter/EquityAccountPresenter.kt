/*
 * Loads a shop's equity account and hands the GetEquityAccountResponse to a ShopEquityAccountView.
 * getEquityAccount returns at once when checkNetwork fails, otherwise subscribes to
 * orderService.queryEquityAccount with the lifecycleProvider; unlike most presenters here it does
 * not call showLoading first.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.GetEquityAccountReq
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse
import com.pelvatix.shop.presenter.view.ShopEquityAccountView
import com.pelvatix.shop.service.ShopApi

class EquityAccountPresenter: BasePresenter<ShopEquityAccountView>() {
    lateinit var orderService: ShopApi

    /**
     * 查询权益账户
     */
    fun getEquityAccount(shopId: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
                orderService.queryEquityAccount(shopId),
                object : ApiObserver<GetEquityAccountResponse>(view) {
                    override fun onNext(res: GetEquityAccountResponse) {
                        try {
                            view.showEquityAccount(res)
                        } catch (e: Exception) {
                            // Errors thrown by showEquityAccount are caught and reported with the
                            // endpoint path and a GetEquityAccountReq rebuilt from shopId, so they
                            // do not escape onNext.
                            AppUtils.reportError("/equity/getEquityAccount.svc",
                                    GetEquityAccountReq(shopId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
