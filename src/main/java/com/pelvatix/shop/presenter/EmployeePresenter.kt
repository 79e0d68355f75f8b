/*
 * Drives an account editing screen: it saves an employee's fields, loads the current account's
 * detail and uploads a file, all through ShopApi. The three calls share one shape: stop if
 * checkNetwork fails, show loading, subscribe the service observable with lifecycleProvider, then
 * pass the result to the AccountUploadCallback view. An exception the view throws while handling a
 * result is caught and reported with the endpoint path, so it does not reach the observer.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.EmpUpdateReq
import com.pelvatix.shop.data.protocol.response.AccountDetailVResponse
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.presenter.view.AccountUploadCallback
import com.pelvatix.shop.service.ShopApi
import java.io.File

class EmployeePresenter : BasePresenter<AccountUploadCallback>() {
    /**
     * Shared by all three calls and must be set before any of them, since reading an unassigned
     * lateinit property throws.
     */
    lateinit var orderService: ShopApi

    /**
     * The nullable parameters are passed through as given; empUpdate and EmpUpdateReq both take
     * the same twenty values in this same order, so a change to one argument list must be mirrored
     * in both calls.
     */
    fun updateEmployee(shopId: String, demoAccountName: String, demoAccount: String,
                       mode: String, realAccountName: String?, password: String,
                       trueName: String, sex: String, birthday: String,
                       telephone: String?, mobile: String, dept: String,
                       post: String?, role: String, team: String, state: String?, departdate: String?,
                       entryDate: String?, boss: String?, magazineStatus: String?) {
        if (!checkNetwork())
            return
        view.showLoading()
        subscribeWithLifecycle<Boolean>(orderService.empUpdate(
                shopId, demoAccountName, demoAccount,
                mode, realAccountName, password,
                trueName, sex, birthday,
                telephone, mobile, dept,
                post, role, team,
                state, departdate, entryDate,
                boss, magazineStatus),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            // The Boolean result of the update goes straight to setLoadingVisible,
                            // so the view decides what true or false means.
                            view.setLoadingVisible(t)
                        } catch (e: Exception) {
                            // The request object is rebuilt from the same arguments only for the
                            // error report, so its toString carries the submitted fields.
                            AppUtils.reportError("/empapi/empUpdate.svc", EmpUpdateReq(
                                    shopId, demoAccountName, demoAccount,
                                    mode, realAccountName, password,
                                    trueName, sex, birthday,
                                    telephone, mobile, dept,
                                    post, role, team,
                                    state, departdate, entryDate,
                                    boss, magazineStatus).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun loadAccountDetail() {
        if (!checkNetwork())
            return
        view.showLoading()
        // Takes no arguments, so the error report below sends an empty request string.
        subscribeWithLifecycle<AccountDetailVResponse>(orderService.accountDetailV(),
                object : ApiObserver<AccountDetailVResponse>(view) {
                    override fun onNext(t: AccountDetailVResponse) {
                        try {
                            view.onAccountDetailLoaded(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/account/detailV2.svc", "", e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun uploadFile(file: File) {
        if (!checkNetwork())
            return
        view.showLoading()
        // The File is passed to the service as given; its existence is not checked here.
        subscribeWithLifecycle<AppUploadResponse>(orderService.uploadAppFile(file),
                object : ApiObserver<AppUploadResponse>(view) {
                    override fun onNext(t: AppUploadResponse) {
                        try {
                            view.onAppUploadLoaded(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/uploadToAliyunOSS", "", e)
                        }
                    }
                }, lifecycleProvider)
    }
}
