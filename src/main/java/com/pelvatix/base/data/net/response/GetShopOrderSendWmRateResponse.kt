/*
 * Carries three return rates, for today, last week and this week, as nullable strings.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class GetShopOrderSendWmRateResponse(
        val todayReturnRate: String?,
        val lastWeekReturnRate: String?,
        val curWeekReturnRate: String?
) : Serializable
