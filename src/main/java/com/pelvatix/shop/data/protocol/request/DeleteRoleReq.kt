/*
 * Carries nullable group and role IDs, and either may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class DeleteRoleReq(
    val groupID: String?,
    val roleID: String?,
)
