/*
 * Asks the order service whether a newer app version exists and passes the returned Triple of two
 * strings and a CheckVersion unchanged to the view.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.VersionCheckView
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.CheckVersionReq
import kotlin.Triple

class CheckVersionPresenter : BasePresenter<VersionCheckView>() {
    lateinit var orderService: OrderApiService

    /**
     * 检查APP版本
     */
    fun checkVersion(platform: Int, type: String, latitude: Int?, longitude: Int, address: Int?) {
        if (!checkNetwork()) {
            return
        }
        // Loading is shown only after the network check passes, so an offline call leaves the view
        // untouched.
        getView().showLoading()
        orderService.checkAppVersion(platform, type,latitude, longitude, address)
                .subscribeWithLifecycle(object : ApiObserver<Triple<String, String, CheckVersion>>(getView()) {
                    override fun onNext(response: Triple<String, String, CheckVersion>) {
                        try {
                            getView().showVersionCheck(response)
                        } catch (e: Exception) {
                            // The report rebuilds a CheckVersionReq from the same five arguments,
                            // with latitude and address possibly null.
                            AppUtils.reportError("sskf/client/checkVersionUpdate", CheckVersionReq(platform,type, latitude, longitude, address).toString(), e)
                        }
                    }
                },getLifecycleProvider())
    }
}
