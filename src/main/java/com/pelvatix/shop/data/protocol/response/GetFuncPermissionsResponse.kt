/*
 * Carries a list of function permission records; both the list and every field are nullable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 功能描述：功能权限列表。
 */
data class GetFuncPermissionsResponse(
    val records: List<FuncPermission>?
) : Serializable {
    /**
     * Each record names a right by both ID and code, alongside system, module and entry IDs.
     */
    data class FuncPermission(
        val viewpointID: String?,
        val systemID: String?,
        val moduleID: String?,
        val entryID: String?,
        val rightID: String?,
        val rightCode: String?,
        val viewpoint: String?
    ) : Serializable
}
