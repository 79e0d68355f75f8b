/*
 * Holds a contract-detail payload, with the company and settlement names given once at the top
 * level beside a nullable list of per-contract records.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

/**
 * Every property is nullable and has no default, so callers must null-check each read, including
 * the list itself.
 */
data class ContractDetailResponse(
    val fContractLists: List<Contract>?,
    val creditCompanyName: String?,
    val debitCompanyName: String?,
    val creditSettleName: String?
) : Serializable {
    /**
     * Contract also implements Serializable because Java serialization of the outer object would
     * fail on any non-serializable list element; its dates are strings, while actionTime is a
     * Long.
     */
    data class Contract(
        val contractCode: String?,
        val contractName: String?,
        val createTime: String?,
        val createUser: String?,
        val creditAccountName: String?,
        val creditAccountID: String?,
        val debitAccountID: String?,
        val debitAccountName: String?,
        val franchiseeName: String?,
        val groupID: Long?,
        val groupName: String?,
        val id: Long?,
        val modifyTime: String?,
        val projectDetails: String?,
        val shopID: Long?,
        val shopName: String?,
        val signatory: String?,
        val signedDateTime: String?,
        val expiredDateTime: String?,
        val status: Int?,
        val totalAmount: Double?,
        val franchiseeID: Long?,
        val franchiseeCode: String?,
        val remark: String?,
        val modifyUser: String?,
        val actionTime: Long?,
    ) : Serializable
}
