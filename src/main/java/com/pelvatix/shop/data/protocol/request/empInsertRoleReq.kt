/*
 * Describes a role with nullable name, active flag and description, and passes its rights as two
 * separate string lists of IDs and codes.
 */
package com.pelvatix.shop.data.protocol.request

data class empInsertRoleReq(
    val groupID: String?,
    val roleName: String?,
    val isActive: String?,
    val roleDescription: String?,
    val rightIDList: ArrayList<String>?,
    val rightCodeList: ArrayList<String>?
)
