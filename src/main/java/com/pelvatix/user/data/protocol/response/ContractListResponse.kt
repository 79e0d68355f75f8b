/*
 * Holds a response carrying a list of contract records; the list and every contract field are
 * nullable, so callers must null-check any value before use.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class ContractListResponse(
    val fContractLists: List<Contract>?
) : Serializable {
    /**
     * Holds one contract record and also implements Serializable, because serializing the outer
     * response writes each list element and a non-serializable element would make that throw.
     */
    data class Contract(
        val id: Long?,
        val groupID: Long?,
        val shopName: String?,
        val expiredDateTime: String?,
        val signedDateTime: String?,
        val franchiseeID: Long?,
        val franchiseeName: String?,
        val projectDetails: String?,
        val franchiseeCode: String?,
        val contractCode: String?,
        val contractName: String?,
        val status: Int?,
        val totalAmount: Double?,
        val signatory: String?,
        val remark: String?,
        val createUser: String?,
        val createTime: String?,
        val modifyUser: String?,
        val modifyTime: String?,
        val actionTime: Long?
    ):Serializable
}
