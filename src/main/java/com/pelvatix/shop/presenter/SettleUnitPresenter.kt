/*
 * Drives settle-unit screens through ShopApi, and both methods follow the same steps. Each checks
 * the network, shows loading on the ShopInfoView, subscribes a ShopApi call using
 * lifecycleProvider, and passes the emitted value to the view. If the view throws while handling
 * that value, onNext catches the exception. It then reports it with the endpoint path and a
 * request object rebuilt from the method's own arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.provider.account.QueryFsmSettleUnitReq
import com.pelvatix.provider.account.QueryFsmSettleUnitRes
import com.pelvatix.shop.data.protocol.request.UpdateSettleUnitByshopIDsReq
import com.pelvatix.shop.presenter.view.ShopInfoView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class SettleUnitPresenter : BasePresenter<ShopInfoView>() {

    @Inject
    lateinit var orderService: ShopApi

    fun queryFsmSettleUnit(billNo: String?, pageIndex: Int, pageSize: Int) {
        // Without network the method returns before showLoading, so no loading state is entered
        // and no request is made.
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // billNo, pageIndex and pageSize go to the service unchanged.
        val flowable = orderService.queryFsmSettleUnits(billNo, pageIndex, pageSize)
        val observer = object : ApiObserver<QueryFsmSettleUnitRes>(view) {
            override fun onNext(t: QueryFsmSettleUnitRes) {
                try {
                    view.showShopInfo(t)
                }catch (e:Exception){
                    // The second request field is passed as null, so the report carries only
                    // billNo and the paging values.
                    val req=QueryFsmSettleUnitReq(billNo, null, pageIndex, pageSize)
                    AppUtils.reportError("/settle/queryFsmSettleUnit.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    fun updateSettleUnitByShopIds(
        shopIDList: String?,
        unitID: String?,
        unitName: String?,
        accessToken: String?
    ) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        val flowable =
            orderService.updateSettleUnitByShopIds(shopIDList, unitID, unitName, accessToken)
        val observer = object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // The Boolean result of the update is forwarded to setInfoLoading as it is.
                    view.setInfoLoading(t)
                }catch (e:Exception){
                    val req=UpdateSettleUnitByshopIDsReq(shopIDList, unitID, unitName, accessToken)
                    AppUtils.reportError("/shopapi/updateSettleUnitByshopIDs.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }


}
