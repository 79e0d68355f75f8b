/*
 * Creates equity orders, loads equity packages and runs pre-recharge for an AddOrderPayCallback
 * view. Each method returns early when checkNetwork() fails; otherwise it shows loading and
 * subscribes one ShopApi observable through CommonUtils.subscribeWithLifecycle with
 * lifecycleProvider. None of the observers overrides onError, so failures are left wholly to
 * ApiObserver. Only exceptions thrown by the view callbacks are caught, and they are reported with
 * the endpoint path and a rebuilt request.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddOrderReq
import com.pelvatix.shop.data.protocol.request.EquityPackageReq
import com.pelvatix.shop.data.protocol.request.PreRechargeReq
import com.pelvatix.shop.data.protocol.response.AddOrderResponse
import com.pelvatix.shop.data.protocol.response.EquityPackageResponse
import com.pelvatix.shop.data.protocol.response.PreRechargeResponse
import com.pelvatix.shop.presenter.view.AddOrderPayCallback
import com.pelvatix.shop.service.ShopApi
import io.reactivex.annotations.NonNull

class EquityOrderPresenter : BasePresenter<AddOrderPayCallback>() {

    /**
     * This must be set before addOrder, queryEquityPackage or preRecharge is called; as a lateinit
     * it throws on first read otherwise.
     */
    lateinit var orderService: ShopApi

    /**
     * reqModel is passed through as a single string, both to addOrder and to the AddOrderReq used
     * in the error report.
     */
    fun addOrder(reqModel: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.addOrder(reqModel),
                object : ApiObserver<AddOrderResponse>(view) {
                    override fun onNext(@NonNull data: AddOrderResponse) {
                        try {
                            view.onAddOrderLoaded(data)
                        } catch (e: Exception) {
                            // The report is built only when the view throws; the request object
                            // exists just to put the inputs behind the failure into the log.
                            AppUtils.reportError("/equityaccount/addOrder.svc",
                                    AddOrderReq(reqModel).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun queryEquityPackage(category: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryEquityPackage(category),
                object : ApiObserver<EquityPackageResponse>(view) {
                    override fun onNext(@NonNull data: EquityPackageResponse) {
                        try {
                            view.onEquityPackageLoaded(data)
                        } catch (e: Exception) {
                            // The category string is the only input, so it is all the report
                            // carries.
                            AppUtils.reportError("/equity/package.svc",
                                    EquityPackageReq(category).toString(), e)

                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * All fifteen values are strings, including amounts and prices. They go to queryPreRecharge
     * and to PreRechargeReq in the same positional order, so a new field must be inserted at the
     * same place in both calls.
     */
    fun preRecharge(accountAmt: String, accountName: String, accountNo: String, amount: String,
               bizType: String, groupId: String, productCategoryId: String, productId: String,
               productName: String, productNumber: String, productPacketValue: String, productPrice: String,
               productUnit: String, shopId: String, subBizType: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryPreRecharge(accountAmt, accountName, accountNo, amount, bizType, groupId, productCategoryId,
                        productId, productName, productNumber, productPacketValue, productPrice, productUnit, shopId, subBizType),
                object : ApiObserver<PreRechargeResponse>(view) {
                    override fun onNext(@NonNull data: PreRechargeResponse) {
                        try {
                            view.onPreRechargeLoaded(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/equity/preRecharge.svc",
                                    PreRechargeReq(accountAmt, accountName, accountNo, amount, bizType, groupId, productCategoryId,
                                            productId, productName, productNumber, productPacketValue, productPrice, productUnit, shopId, subBizType).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
