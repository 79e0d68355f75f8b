/*
 * Holds a nullable list of employee rights; individual entries in it may also be null.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryRightResponse(
		val rights: List<EmpRight?>?
) : Serializable {

	data class EmpRight(
			val rightID: String?,
			val rightName: String?,
			val rightGroupName: String?
	) : Serializable
}
