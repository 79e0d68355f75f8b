/*
 * View contract with one method that receives the loaded SelectGroupAccountsResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse

interface SelectGroupAccountsCallback : BaseView {
    fun onGroupAccountsLoaded(response: SelectGroupAccountsResponse)
}
