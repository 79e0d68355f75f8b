/*
 * Submits a menu URL for recognition and shows the recognized result in the view. The flow is:
 * network check, loading indicator, lifecycle-bound subscription, then the view callback. Any
 * exception from the view is reported together with the URL.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.RecognizeMenuReq
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse
import com.pelvatix.shop.presenter.view.ShopMenuRecognizeView
import com.pelvatix.shop.service.ShopApi

class MenuRecognizePresenter : BasePresenter<ShopMenuRecognizeView>() {
    lateinit var orderService: ShopApi
    /**
     * menuUrl may be null and is forwarded unchanged to the service and to the error report.
     */
    fun recognizeMenu(menuUrl: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.recognizeMenu(menuUrl)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<RecognizeMenuResponse>(view) {
            override fun onNext(t: RecognizeMenuResponse) {
                try {
                    view.showRecognizedMenu(t)
                } catch (e: Exception) {
                    val req = RecognizeMenuReq(menuUrl)
                    AppUtils.reportError("/meituan/recognizeMenu.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }
}
