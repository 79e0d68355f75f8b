/*
 * View callbacks for two SMS responses, the SMS data query and the SMS business query, each with
 * its own method.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QuerySMSDataResponse
import com.pelvatix.shop.data.protocol.response.QuerySmsBusinessResponse

interface ShopSmsView : BaseView {
    fun showSmsData(response: QuerySMSDataResponse)
    fun showSmsBusiness(response: QuerySmsBusinessResponse)
}
