package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryAccountResponse

/**
 * Account view
 *
 */
interface AccountView : BaseView {

    /**
     * Called when account loaded
     */
    fun showAccount(response: QueryAccountResponse)
}
