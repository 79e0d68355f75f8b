/*
 * Carries a role update as nullable strings, with the rights list and active flag also passed as
 * text.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateRoleReq(val groupID: String?,
                         val roleID: String?,
                         val roleName: String?,
                         val roleDesc: String?,
                         val roleRightList: String?,
                         val isActive: String?)
