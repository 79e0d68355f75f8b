/*
 * Response model holding an optional list of records, each with an optional title, order status
 * and pay status as strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryHeadResponse(
    val records: ArrayList<Record>?
) : Serializable{
    data class Record(
        val title: String?,
        val orderStatus: String?,
        val transOrderPayStatus: String?
    ) : Serializable
}
