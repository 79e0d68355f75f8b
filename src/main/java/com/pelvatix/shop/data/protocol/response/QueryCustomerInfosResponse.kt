/*
 * records may be null, which MemberListAdapter.showPage treats as an empty page; every CardInfo
 * field is nullable too.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * One page of member cards found by keyword. A CardInfo is handed to the member detail screen as
 * the "member_info" extra, so it stays Serializable.
 */
data class QueryCustomerInfosResponse(
    val records: List<CardInfo>?
) : Serializable {

    data class CardInfo(
        val cardNO: String?,
        val cardTypeID: String?,
        val cardLevelID: String?
    ) : Serializable
}
