package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.base.mvp.view.BaseView

/**
 * Third party view
 *
 */
interface ThirdPartyView : BaseView {

    /**
     * Called when third party loaded
     */
    fun showThirdParty(response: QueryThirdPartyResponse)
}
