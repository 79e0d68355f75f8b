/*
 * Holds the role list from a response; every role field, including isActive and rightIDs, is a
 * nullable String.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryRoleResponse(
		val roleList: List<EmpRole>?
) : Serializable {

	data class EmpRole(
			val isActive: String?,
			val roleID: String?,
			val groupID: String?,
			val rightIDs: String?,
			val roleType: String?,
			val roleDescription: String?,
			val roleName: String?
	) : Serializable
}
