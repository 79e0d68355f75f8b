/*
 * View contract with two enable toggles, an ActivateResponse, a blank QR code triple whose three
 * parts may each be null, and a completion signal that carries no data.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.ActivateResponse
import com.pelvatix.shop.data.protocol.response.GetBlankQrcodeResponse

interface ActivateCallback : BaseView {
    fun setSubmitEnabled(enabled: Boolean)
    fun setSaveEnabled(enabled: Boolean)
    fun onActivateLoaded(response: ActivateResponse)
    fun onBlankQrcodeLoaded(result: Triple<String?, String?, GetBlankQrcodeResponse?>)
    fun onActivateFinished()
}
