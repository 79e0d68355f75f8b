/*
 * Response model for one contract charge item, with nullable fields and a nullable list of nested
 * charge terms.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class ContractProjectItemDetail(
    val itemName: String?,
    val chargeType: Int?,
    val chargeTerms: List<Terms>?,
    val amount: String?,
    val dateRange: String?,
    val chargeDate: String?,
    val period: Int?,
    val key: Long?,
    val itemID: String?,
    val type: String?,
    val name: String?,
    val sum: Double?
):Serializable {
    /**
     * Also Serializable, so a ContractProjectItemDetail holding a terms list can itself be
     * serialized.
     */
    data class Terms(
        val upper: Double?,
        val floor: Double?,
        val rate: Double?
    ):Serializable
}
