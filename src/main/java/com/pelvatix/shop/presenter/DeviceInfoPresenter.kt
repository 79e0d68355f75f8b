/*
 * Fetches the device list for a group and shop and hands it to a ShopDeviceListView.
 * getDeviceInfoLst checks the network, shows loading, then subscribes to ShopApi.queryDeviceInfos,
 * tied to the presenter's lifecycleProvider, and passes the response to showDeviceList. If the
 * view throws while rendering, the exception is reported together with a request rebuilt from the
 * same two IDs.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.GetDeviceInfoLstReq
import com.pelvatix.shop.data.protocol.response.GetDeviceInfoLstResponse
import com.pelvatix.shop.presenter.view.ShopDeviceListView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class DeviceInfoPresenter:BasePresenter<ShopDeviceListView>(){

    /**
     * Filled by injection; being lateinit, any call to getDeviceInfoLst before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    fun getDeviceInfoLst(groupId:String?, shopId:String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryDeviceInfos(groupId, shopId),
                object : ApiObserver<GetDeviceInfoLstResponse>(view) {
                    override fun onNext(result: GetDeviceInfoLstResponse) {
                        try {
                            view.showDeviceList(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/getDeviceInfoLst.svc",GetDeviceInfoLstReq(groupId,shopId).toString(),e)
                        }
                    }
                }, lifecycleProvider)
    }
}
