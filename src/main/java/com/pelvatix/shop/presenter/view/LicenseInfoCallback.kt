/*
 * View contract with one method that receives the loaded QueryLicenseResponse, same type as
 * LicenseCallback.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryLicenseResponse

interface LicenseInfoCallback : BaseView {
    fun onLicenseInfoLoaded(response: QueryLicenseResponse)
}
