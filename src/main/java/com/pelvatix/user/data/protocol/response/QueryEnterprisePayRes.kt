/*
 * Carries isOpen, settleUnitID and a nested Result of traceID, code and message, all nullable and
 * Serializable.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class QueryEnterprisePayRes(
    val isOpen: String?,
    val settleUnitID: Long?,
    val result: Result?
): Serializable{
    data class Result(
        val traceID: String?,
        val code: String?,
        val message: String?
    ): Serializable
}
