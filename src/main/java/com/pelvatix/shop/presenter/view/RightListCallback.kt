/*
 * View contract with one method that receives the loaded QueryRightListResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse

interface RightListCallback : BaseView {
    fun onRightListLoaded(response: QueryRightListResponse)
}
