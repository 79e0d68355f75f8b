/*
 * Manages a shop's third-party accounts: it adds or updates an account together with its shop
 * list, removes accounts, and lists the shops already authorised. Each method returns at once when
 * checkNetwork fails. Otherwise it subscribes to one OrderApiService call through
 * CommonUtils.subscribeWithLifecycle with lifecycleProvider and delivers the result to a single
 * AuthorizeStatusView callback. Add, update and remove each send their Boolean to a different
 * callback (onAddEnabled, onPaymentEnabled and onDiscountEnabled), so a view tells the three apart
 * only by which callback runs. A callback that throws is caught and reported with the service path
 * and a request object rebuilt from the arguments.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.AccountDtoReq
import com.pelvatix.order.data.protocol.request.AccountShopDtoReq
import com.pelvatix.order.data.protocol.request.AddAccountReq
import com.pelvatix.order.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.order.data.protocol.request.RemoveAccountReq
import com.pelvatix.order.view.AuthorizeStatusView
import javax.inject.Inject

/**
 * 对接第三方账号
 */
class ThirdPartyAccountPresenter : BasePresenter<AuthorizeStatusView>() {

    /**
     * Injected. Every method below dereferences it, so injection must happen before any call.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 添加账号
     */
    fun addAccount(
        userID: String,
        groupID: String,
        shopID: String,
        apiGroupID: String,
        apiShopID: String,
        accountDto: AccountDtoReq,
        shopDto: List<AccountShopDtoReq>
    ) {
        // Offline calls return here without sending anything or notifying the view.
        if (!checkNetwork()) return

        // The account and its shop list go in one request, and the Boolean result is passed to the
        // view unchanged.
        CommonUtils.subscribeWithLifecycle(
            orderService.saveAccountWithShops(
                userID,
                groupID,
                shopID,
                apiGroupID,
                apiShopID,
                accountDto,
                shopDto
            ),
            object : ApiObserver<Boolean>(view) {
                // data is the server's Boolean, passed to onAddEnabled without any check.
                override fun onNext(data: Boolean) {
                    // The report rebuilds the request from the same seven arguments. Keep both
                    // lists in the same order when adding a field.
                    try {
                        view.onAddEnabled(data)
                    } catch (e: Exception) {
                        // The payload is the toString of a fresh AddAccountReq, so accountDto and
                        // each shopDto entry appear as their own toString output.
                        AppUtils.reportError(
                            "/account/addAccount.svc",
                            AddAccountReq(
                                userID,
                                groupID,
                                shopID,
                                apiGroupID,
                                apiShopID,
                                accountDto,
                                shopDto
                            ).toString(), e
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * 更新账号
     */
    fun updateAccount(
        userID: String,
        groupID: String,
        shopID: String,
        apiGroupID: String,
        apiShopID: String,
        accountDto: AccountDtoReq,
        shopDto: List<AccountShopDtoReq>
    ) {
        // As in addAccount, an offline call sends nothing and no callback runs.
        if (!checkNetwork()) return

        // Same argument list as addAccount, sent to the update call.
        CommonUtils.subscribeWithLifecycle(
            orderService.updateAccountWithShops(
                userID,
                groupID,
                shopID,
                apiGroupID,
                apiShopID,
                accountDto,
                shopDto
            ),
            object : ApiObserver<Boolean>(view) {
                // An update's Boolean reaches the view only through onPaymentEnabled, so a view
                // that implements only onAddEnabled never sees it.
                override fun onNext(data: Boolean) {
                    try {
                        view.onPaymentEnabled(data)
                    } catch (e: Exception) {
                        // The report reuses AddAccountReq, so add and update failures carry the
                        // same payload shape and differ only in path.
                        AppUtils.reportError(
                            "/account/updateAccount.svc", AddAccountReq(
                                userID,
                                groupID,
                                shopID,
                                apiGroupID,
                                apiShopID,
                                accountDto,
                                shopDto
                            ).toString(), e
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * 删除账号
     */
    fun removeAccount(
        userID: String,
        groupID: String,
        shopID: String,
        callSource: String,
        sourceVersion: String,
        debugIP: String?,
        ids: String?
    ) {
        // ids is forwarded as one string, unparsed, together with the caller's source and debug
        // values.
        if (!checkNetwork()) return
        // debugIP and ids are nullable and sent as null when absent. The Boolean result goes to
        // onDiscountEnabled.
        CommonUtils.subscribeWithLifecycle(
            orderService.removeAccount(
                userID,
                groupID,
                shopID,
                callSource,
                sourceVersion,
                debugIP,
                ids
            ),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(data: Boolean) {
                    try {
                        // Failures are reported under the remove-account path with a
                        // RemoveAccountReq built from the same seven values that were sent.
                        view.onDiscountEnabled(data)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/account/removeAccount.svc",
                            RemoveAccountReq(
                                userID,
                                groupID,
                                shopID,
                                callSource,
                                sourceVersion,
                                debugIP,
                                ids
                            ).toString(),
                            e
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * 已授权的门店列表
     */
    fun queryShopAuthorize(groupID: String, shopID: String, platformID: String?) {
        // Same query as ShopAuthorizePresenter, but the result goes to the authorize-status view.
        if (!checkNetwork()) return

        // groupID and shopID are required, while platformID may be null and is sent unchanged.
        // showAuthorizeStatus receives the whole response.
        CommonUtils.subscribeWithLifecycle(orderService.queryShopAuthorize(groupID, shopID, platformID),
            object : ApiObserver<QueryShopAuthorizeResponse>(view) {
                override fun onNext(data: QueryShopAuthorizeResponse) {
                    try {
                        view.showAuthorizeStatus(data)
                    } catch (e: Exception) {
                        // This report path names the authorised-shop list, while
                        // TakeOutBindPresenter reports its queryShopAuthorize call under a
                        // different path.
                        AppUtils.reportError("/order/transformer/authorizedShopList.svc",
                            QueryShopAuthorizeReq(groupID, shopID, platformID).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
