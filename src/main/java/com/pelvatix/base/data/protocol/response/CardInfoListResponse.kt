/*
 * Holds a bank card list response as a list of card records plus a result block with trace ID,
 * code and message; every field is nullable, so absent values arrive as null.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class CardInfoListResponse(
    val cardInfoList: List<CardInfoList>?,
    val result: Result?
) : Serializable {
    /**
     * Both nested types also implement Serializable, because Java serialization of the outer
     * object needs every field type to be serializable.
     */
    data class Result(
        val traceID: String?,
        val code: String?,
        val message: String?
    ) : Serializable

    data class CardInfoList(
        val bankId: String?,
        val accountName: String?,
        val accountType: String?,
        val accountNo: String?,
        val bankName: String?,
        val accountCtfNo: String?,
        val isBankMasterCard: String?,
        val commissionDate: String?,
        val bankLogo: String?
    ) : Serializable
}
