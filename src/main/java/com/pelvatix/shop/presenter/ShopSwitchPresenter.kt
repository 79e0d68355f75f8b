/*
 * Sends logout and shop switch-setting requests through orderService and reports Boolean results
 * to a ToggleCallback. Each method returns when checkNetwork() is false. logout and setSwitch
 * subscribe their ShopApi call via CommonUtils.subscribeWithLifecycle with lifecycleProvider. Both
 * catch exceptions from the view update and pass them to AppUtils.reportError.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.SetSwitchReq
import com.pelvatix.shop.data.protocol.request.ShopSwitchDto
import com.pelvatix.shop.presenter.view.ToggleCallback
import com.pelvatix.shop.service.ShopApi

class  ShopSwitchPresenter(): BasePresenter<ToggleCallback>(){
    lateinit var orderService: ShopApi


    fun switchShop(shopId:Int,  userName : String, accountId: Int?, pageNo: Int, pageSize: Int?) {
        if (!checkNetwork()) return
        view.showLoading()
    }

    fun logout() {
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(
                orderService.logout(),
                object : ApiObserver<Any>(view) {
                    override fun onNext(b: Any) {
                        try {
                            // The logout result goes to setFirstToggle and the setSwitch result to
                            // setSecondToggle, and either cast falls into the catch if the result
                            // is not a Boolean.
                            view.setFirstToggle(b as Boolean)
                        } catch (ex: Exception) {
                            AppUtils.reportError("/shopapi/queryShop.svc" , "", ex)
                        }
                    }

                } ,lifecycleProvider)
    }

    /**
     * time may be null and is forwarded as is, both to updateShopSwitch and to the SetSwitchReq
     * used in the report.
     */
    fun setSwitch(userName:String, deviceCode:String, time:String?, shopSwitchDto: ShopSwitchDto) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
                orderService.updateShopSwitch(userName, deviceCode, time, shopSwitchDto),
                object : ApiObserver<Any>(view) {
                    override fun onNext(b: Any) {
                        try {
                            view.setSecondToggle(b as Boolean)
                        } catch (ex: Exception) {
                            AppUtils.reportError("/quickpay/shop/setSwitch.svc" , SetSwitchReq(userName, deviceCode, time, shopSwitchDto).toString(), ex)
                        }
                    }

                } ,lifecycleProvider)
    }
}
