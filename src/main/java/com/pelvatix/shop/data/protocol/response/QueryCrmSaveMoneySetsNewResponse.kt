/*
 * Models one page of a save-money set query: nullable set entries plus a page header, all
 * Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryCrmSaveMoneySetsNewResponse(
        val payCrmSaveMoneySetList: List<CardTypeLevelDetail>?,
        val page: PageHeader?) : Serializable {

    data class CardTypeLevelDetail(
            val setName: String?,
            val saveMoneySetID: String?,
            val setSaveMoney: String?,
            val returnMoney: String?) : Serializable

    /**
     * The paging counts arrive as strings, so they need parsing before any arithmetic.
     */
    data class PageHeader(
            val pageCount: String?,
            val totalSize: String?,
            val pageNo: String?,
            val pageSize: String?) : Serializable

}
