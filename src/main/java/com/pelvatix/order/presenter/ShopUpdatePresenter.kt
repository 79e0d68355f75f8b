/*
 * Backs an AddressView screen that edits a shop. It saves shop settings, updates a name through
 * updateHjdShopName, uploads a file, and looks up addresses by group or by a location string.
 * Every method returns early when checkNetwork fails, and otherwise subscribes one OrderApiService
 * call with an ApiObserver tied to lifecycleProvider. Results therefore arrive through the view's
 * callbacks rather than as return values. Some methods call showLoading first, and of those only
 * updateHjdShopName and queryLocationAddresses call hideLoading in onNext.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.request.QueryAddressesReq
import com.pelvatix.base.data.protocol.request.UpdateHjdShopNameReq
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.UpdateShopReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.view.AddressView
import java.io.File
import javax.inject.Inject

class ShopUpdatePresenter : BasePresenter<AddressView>() {

    /**
     * This injected service is dereferenced by every method, so injection must happen before the
     * first call.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 保存设置
     */
    fun updateShop(
        userID: String, groupID: String, shopID: String, orderstate: String?, description: String,
        printCondiments: String?, isShowAdditionPrice: String?, addtionIds: String?, isAutoPrint: String?,
        isPackageNo: String?, isManualDeliveryType: String?, isAutoSwitchDeliveryType: String?, duandanvalue: String?,
        dwfPeriodDimension: String?, fxPeriodDimension: String?, deliverytime: String, printTimeoutMinute: String,
        delaytime: String, printFormat: String, printAutoCancel: String, timeoutOrderRemind: String,
        timeoutOrderRemindTime: String
    ) {
        // An offline call returns silently, with no view callback and no change to the loading
        // state.
        if (!checkNetwork()) return

        // The twenty-two arguments are positional strings, and several are nullable. Their order
        // here must match updateShopInfo and the UpdateShopReq rebuilt in the report below.
        // Swapping two of them would send values under the wrong field without any compile error.
        CommonUtils.subscribeWithLifecycle(
            orderService.updateShopInfo(
                userID,
                groupID,
                shopID,
                orderstate,
                description,
                printCondiments,
                isShowAdditionPrice,
                addtionIds,
                isAutoPrint,
                isPackageNo,
                isManualDeliveryType,
                isAutoSwitchDeliveryType,
                duandanvalue,
                dwfPeriodDimension,
                fxPeriodDimension,
                deliverytime,
                printTimeoutMinute,
                delaytime,
                printFormat,
                printAutoCancel,
                timeoutOrderRemind,
                timeoutOrderRemindTime
            ),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(data: Boolean) {
                    try {
                        // The Boolean result is forwarded whether it is true or false.
                        view.onAddressFlag(data)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/shopapi/update.svc", UpdateShopReq(
                                userID,
                                groupID,
                                shopID,
                                orderstate,
                                description,
                                printCondiments,
                                isShowAdditionPrice,
                                addtionIds,
                                isAutoPrint,
                                isPackageNo,
                                isManualDeliveryType,
                                isAutoSwitchDeliveryType,
                                duandanvalue,
                                dwfPeriodDimension,
                                fxPeriodDimension,
                                deliverytime,
                                printTimeoutMinute,
                                delaytime,
                                printFormat,
                                printAutoCancel,
                                timeoutOrderRemind,
                                timeoutOrderRemindTime
                            ).toString(), e
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * Loading is shown before the request and hidden in onNext before the Triple is passed on.
     */
    fun updateHjdShopName(shopId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.updateHjdShopName(shopId),
            object : ApiObserver<Triple<String, String, Any>>(view) {
                override fun onNext(data: Triple<String, String, Any>) {
                    try {
                        // hideLoading runs first inside the try, so if it throws,
                        // showAddressTriple is skipped and the error is printed and reported.
                        view.hideLoading()
                        view.showAddressTriple(data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // This endpoint label carries a "post" prefix, unlike the other report
                        // labels in this class.
                        AppUtils.reportError(
                            "post /idc/auth/monitor/v1/updateHjdShopName.do",
                            UpdateHjdShopNameReq(
                                shopId
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * The File is passed straight to the service. Loading is shown before the upload and is not
     * hidden in this method's onNext.
     */
    fun uploadFile(file: File) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.uploadAppFile(file),
            object : ApiObserver<AppUploadResponse>(view) {
                override fun onNext(data: AppUploadResponse) {
                    try {
                        view.showUpload(data)
                    } catch (e: Exception) {
                        // The report payload is empty because the file is not turned into a
                        // request string.
                        AppUtils.reportError("/uploadToAliyunOSS", "", e)
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * No loading indicator is shown here, and src and groupId are repeated in the report through
     * QueryAddressesReq.
     */
    fun queryAddresses(src: Int, groupId: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryAddresses(src, groupId),
            object : ApiObserver<QueryAddressesRes>(view) {
                override fun onNext(res: QueryAddressesRes) {
                    try {
                        view.showAddresses(res)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/shopapi/queryAddresses.svc",
                            QueryAddressesReq(
                                src,
                                groupId
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    fun queryLocationAddresses(locationStr: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.queryLocationAddresses(locationStr),
            object : ApiObserver<QueryLocationAddressesRes>(view) {
                // This handler has no try/catch, so an exception from the view is not reported
                // here. If hideLoading throws, showLocationAddresses is also skipped.
                override fun onNext(res: QueryLocationAddressesRes) {
                    view.hideLoading()
                    view.showLocationAddresses(res)
                }
            }, lifecycleProvider
        )
    }
}
