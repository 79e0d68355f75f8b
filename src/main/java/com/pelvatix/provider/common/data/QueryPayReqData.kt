/*
 * A nullable begin date and end date, kept as unparsed strings.
 */
package com.pelvatix.provider.common.data

data class QueryPayReqData(
    val beginDate: String?,
    val endDate: String?
)
