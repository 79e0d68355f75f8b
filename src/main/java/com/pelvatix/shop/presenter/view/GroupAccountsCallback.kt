/*
 * View contract with one method that receives the loaded SelectGroupAccountsResponse list.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse

interface GroupAccountsCallback : BaseView {
    fun onGroupAccountsListLoaded(response: SelectGroupAccountsResponse)
}
