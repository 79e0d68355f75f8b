/*
 * Wraps a nullable list of serializable freeze entries, each with an amount, stamp and note as
 * strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryFreezeDetailsResponse(val freezes: ArrayList<QueryBalanceRes>?) : Serializable {
    data class QueryBalanceRes(val freezeAmt: String?,
                               val createStamp: String?,
                               val note: String?) : Serializable
}
