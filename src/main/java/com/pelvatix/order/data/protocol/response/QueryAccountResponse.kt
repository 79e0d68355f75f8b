/*
 * Holds one page of account records plus its paging header; the outer type and both nested types
 * are Serializable, so the whole reply can be serialized together.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryAccountResponse(
    val accountList: List<AccountDto>?,
    val page: PageHeader?
) :
    Serializable {

    data class AccountDto(
        val accountID: String?,
        val accountFrom: String?,
        val loginName: String?,
        val accountName: String?,
        val mobile: String?,
        val password: String?,
        val equityAccountName: String?,
        val salt: String?,
        val equityAccountNo: String?,
        val createUser: String?,
        val hasPassword: String?,
        val operatePlatformShopIdList: ArrayList<String>?
    ) :
        Serializable

    /**
     * Page number, size and counts are held as nullable strings, not numbers.
     */
    data class PageHeader(
        val pageCount: String?,
        val totalSize: String?,
        val pageNo: String?,
        val pageSize: String?
    ) :
        Serializable

}
