/*
 * View contract with one method that receives the loaded QuerySmsBusinessResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QuerySmsBusinessResponse

interface SmsBusinessCallback : BaseView {
    fun onSmsBusinessLoaded(response: QuerySmsBusinessResponse)
}
