/*
 * Serializable, mutable trading-filter state: a time range in display and raw forms, account
 * bounds as BigInteger, and income and outcome selections held as strings.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable
import java.math.BigInteger

data class FilteringTradingList(
    var displayStartTime: String?,
    var displayEndTime: String?,
    var startTime: String?,
    var endTime: String?,
    var beginAccount: BigInteger?,
    var endAccount: BigInteger?,
    var selectIncomeTypeIndex: String?,
    var selectOutcomeTypeIndex: String?
) :Serializable
