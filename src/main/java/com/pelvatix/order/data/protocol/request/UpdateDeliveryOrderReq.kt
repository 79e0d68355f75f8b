/*
 * Request to update a shop delivery rule; id defaults to null, and platformList reuses the list
 * response's PlatformList type, so fetched entries pass straight in.
 */
package com.pelvatix.order.data.protocol.request

import androidx.annotation.Keep
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse

@Keep
data class UpdateDeliveryOrderReq(
    val id: String?=null,
    val shopRuleType: String?,
    val ruleStatus: String?,
    val callInterval: Int?,
    val platformList:ArrayList<DeliveryOrderListResponse.PlatformList>?
)
