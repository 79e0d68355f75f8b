/*
 * Models a role response whose data wraps a nullable list of role records, all Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class NewSelectRoleResponse(
    val data: Data?
)  : Serializable{

    data class Data(
        val records: List<RoleDetail>?
    )  : Serializable

    /**
     * Every field, isActive included, is a nullable String.
     */
    data class RoleDetail(
        val roleID: String?,
        val roleType: String?,
        val roleName: String?,
        val isActive: String?,
        val roleDesc: String?
    )  : Serializable
}
