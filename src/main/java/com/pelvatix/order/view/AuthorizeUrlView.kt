package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse

/**
 * Authorize url view
 *
 */
interface AuthorizeUrlView : BaseView {

    /**
     * Called when url loaded
     */
    fun showAuthorizeUrl(response: QueryAuthorizeURLResponse)

    /**
     * Called when authorize changed
     */
    fun onAuthorizeUrlFlag(success: Boolean)
}
