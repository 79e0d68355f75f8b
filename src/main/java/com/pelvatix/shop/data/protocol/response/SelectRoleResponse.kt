/*
 * Wraps the role-switch result in a nullable list of Serializable role records.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 描述：切换角色的返回
 */
data class SelectRoleResponse(
        val records: List<RoleDetail>?
) : Serializable {

    /**
     * Every field, including isActive, is a nullable String.
     */
    data class RoleDetail(
            val roleID: String?,
            val roleType: String?,
            val roleName: String?,
            val isActive: String?,
            val roleDesc: String?
    ) : Serializable

}
