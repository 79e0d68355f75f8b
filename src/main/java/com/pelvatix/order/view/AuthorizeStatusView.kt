package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.view.BaseView

/**
 * Shop authorize status view
 *
 */
interface AuthorizeStatusView : BaseView {

    /**
     * Called when auth status loaded
     */
    fun showAuthorizeStatus(response: QueryShopAuthorizeResponse)

    /**
     * Called when an account has been added
     */
    fun onAddEnabled(success: Boolean)

    /**
     * Called when discount status changed
     */
    fun onDiscountEnabled(success: Boolean)

    /**
     * Receives the success flag of a payment change.
     */
    fun onPaymentEnabled(success: Boolean)
}
