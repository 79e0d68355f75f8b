package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse
import com.pelvatix.order.data.protocol.response.QueryAllThirdPlatformsSortResponse

interface ThirdPlatformSortView : BaseView {
    fun onThirdPlatformSortLoaded(response: QueryAllThirdPlatformsSortResponse)

    /**
     * The rule list is always passed with finish, so it arrives even when finish is false.
     */
    fun onDeliveryRulesSaved(list: List<DeliveryOrderListResponse.DeliveryOrderRule>, finish: Boolean)
}
