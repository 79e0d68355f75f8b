/*
 * Holds four nullable right lists from a response; employee entries are keyed by rightID, while
 * hxb entries carry a rightCode instead.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Element types here are declared non-null, unlike the nullable entries in QueryRightResponse.
 */
data class QueryRightListResponse(
		val rightList: List<EmpRight>?,
		val roleRightList: List<EmpRight>?,
		val hxbRightList: List<HxbRight>?,
		val hxbRoleRightList: List<HxbRight>?
) : Serializable {

	data class EmpRight(
			val rightID: String?,
			val rightName: String?,
			val rightGroupName: String?
	) : Serializable


	/**
	 * Serializable, so this response can be serialized with non-empty hxb lists.
	 */
	data class HxbRight(
			val rightCode: String?,
			val rightName: String?,
			val rightGroupName: String?
	) : Serializable
}
