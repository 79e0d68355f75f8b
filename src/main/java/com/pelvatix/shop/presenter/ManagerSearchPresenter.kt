/*
 * Looks up group accounts for an account, employee and token, and gives the
 * SelectGroupAccountsResponse to a GroupAccountsCallback. The method first builds the Flowable and
 * the observer as locals, then subscribes them through CommonUtils with lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.SelectGroupAccountsReq
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.shop.presenter.view.GroupAccountsCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class ManagerSearchPresenter : BasePresenter<GroupAccountsCallback>() {
	
	/**
	 * Filled by injection. selectGroupAccounts reads it after the network check, so an unset field
	 * throws there.
	 */
	@Inject
	lateinit var orderService: ShopApi

	/**
	 * queryType and hasInValidData are non-null Ints forwarded unchanged. showLoading is never
	 * called, so this query runs without a loading state.
	 */
	fun selectGroupAccounts(
			accountID: String?,
			employeeID: String?,
			accessToken: String?,
            queryType: Int ,
			hasInValidData: Int
	) {
		if (!this.checkNetwork()) {
			return
		}
		// The three String? values are forwarded even when null, and no local check runs on them.
		val flowable = orderService.queryGroupAccounts(accountID, employeeID, accessToken, queryType, hasInValidData)
		val observer = object : ApiObserver<SelectGroupAccountsResponse>(view) {
			override fun onNext(t: SelectGroupAccountsResponse) {
				// View exceptions are caught and reported with the rebuilt request instead of
				// propagating.
				try {
					view.onGroupAccountsListLoaded(t)
				}catch (e:Exception){
					// Built from the same five values, in the same order as the service call, so
					// the report shows exactly what was sent.
					val req=SelectGroupAccountsReq(
						accountID,
						employeeID,
						accessToken,
						queryType,
						hasInValidData
					)
					AppUtils.reportError("/auth/loginConfirm.svc",req.toString(),e)
				}
			}

		}
		// Nothing is requested until this line, after both the Flowable and the observer exist.
		CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
	}


}
