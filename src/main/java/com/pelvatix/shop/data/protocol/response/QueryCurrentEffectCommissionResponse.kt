/*
 * Models a commission query reply as a nullable list of records, whose commission rate stays an
 * unparsed string.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryCurrentEffectCommissionResponse(
        val records: List<Record>?) : Serializable {

    data class Record(
            val parentPayName: String?,
            val commissionRate: String?,
            val payMethod: String?) : Serializable
}
