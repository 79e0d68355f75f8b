/*
 * Sends one shop auto-configuration request through the injected order service and hands the
 * result to the view. autoConfigureShop stops at once if checkNetwork fails; otherwise it passes
 * its fourteen arguments plus four trailing nulls to the service and subscribes with an
 * ApiObserver bound to the view and the presenter's lifecycleProvider. If the view throws while
 * showing the response, the exception is reported together with a BindDcConfigureReq built from
 * the same arguments.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.rxSubscribe
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.view.AutoConfigView
import javax.inject.Inject

/**
 *自动配置的Presenter
 */

class AutoConfigurePresenter4 : BasePresenter<AutoConfigView>() {
    /**
     * Filled by injection; calling autoConfigureShop before that makes the lateinit access throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * longitude, categoryList, shopStartTime, shopEndTime and platShopId may be null and are
     * passed on unchanged, while latitude must not be null.
     */
    fun autoConfigureShop(shopGuid: String,
                          wmShopName: String,
                          shopName: String,
                          address: String,
                          contactPhone: String,
                          longitude: String?,
                          latitude: String,
                          cityName: String,
                          regionName: String,
                          provinceName: String,
                          categoryList: String?,
                          shopStartTime: String?,
                          shopEndTime: String?,
                          platShopId: String?) {
        if(!checkNetwork()) return
        // The four trailing nulls fill service parameters this presenter never sets; the error
        // report below rebuilds the request with the same nulls, so the logged request matches
        // what was sent.
        orderService.autoConfigureShop(shopGuid, wmShopName, shopName, address, contactPhone, longitude, latitude, cityName, regionName, provinceName, categoryList, shopStartTime, shopEndTime, platShopId, null, null, null, null)
                .rxSubscribe(object :ApiObserver<AutoConfigureShopResponse>(view){

                    override fun onNext(t: AutoConfigureShopResponse) {
                        // Only exceptions thrown while the view renders the response are caught
                        // here. They are reported rather than rethrown, so a rendering failure
                        // does not propagate out of onNext.
                        try {
                            view.showAutoConfigure(t)
                        }catch (e:Exception){
                            AppUtils.reportError("/order/bindDcConfigure.svc", BindDcConfigureReq(shopGuid, wmShopName, shopName, address, contactPhone, longitude, latitude, cityName, regionName, provinceName, categoryList, shopStartTime, shopEndTime, platShopId, null, null, null, null).toString(), e)
                        }
                    }
                },lifecycleProvider)
    }

}
