/*
 * View contract with one method receiving a QueryRightListResponse, the same type
 * RightListCallback uses.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse

interface RightDetailCallback : BaseView {
    fun onRightDetailLoaded(response: QueryRightListResponse)
}
