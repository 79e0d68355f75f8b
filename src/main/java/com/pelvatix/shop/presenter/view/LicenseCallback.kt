/*
 * View contract with one method that receives the QueryLicenseResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryLicenseResponse

interface LicenseCallback : BaseView {
    fun onLicenseLoaded(response: QueryLicenseResponse)
}
