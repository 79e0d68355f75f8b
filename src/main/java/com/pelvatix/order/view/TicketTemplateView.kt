/*
 * Declares callbacks for a ticket template screen that receives the current ticket font, shop
 * detail, shop params and supported templates as full responses.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse
import com.pelvatix.order.data.protocol.response.QueryCurrentTicketFontResponse
import com.pelvatix.order.data.protocol.response.QueryShopDetailRes
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryTemplateSupportListResponse

interface TicketTemplateView : BaseView {
    fun onTicketFontLoaded(response: QueryCurrentTicketFontResponse)

    fun onShopDetailLoaded(response: QueryShopDetailRes)

    fun onShopParamsLoaded(response: QueryShopParamsResponse)

    fun onTemplateSupportLoaded(response: QueryTemplateSupportListResponse)

    /**
     * Unlike the other callbacks here, this one gets the delivery rule list itself rather than a
     * response object.
     */
    fun onDeliveryRulesLoaded(list: List<DeliveryOrderListResponse.DeliveryOrderRule>)
}
