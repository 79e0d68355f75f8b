/*
 * View contract receiving an AppUploadResponse and an AccountDetailVResponse through separate
 * methods, plus a single flag that shows or hides loading.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.AccountDetailVResponse
import com.pelvatix.shop.data.protocol.response.AppUploadResponse

interface AccountUploadCallback : BaseView {
    fun onAppUploadLoaded(response: AppUploadResponse)
    fun onAccountDetailLoaded(response: AccountDetailVResponse)
    fun setLoadingVisible(visible: Boolean)
}
