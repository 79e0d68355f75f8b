package com.pelvatix.shop.data.protocol.request

/**
 * Callers should supply both IDs, since the field notes mark each as required.
 */
data class GetFuncPermissionsReq(
	val groupID: String?,//String	是	集团ID
	val accountID: String?//	String	是	账户ID
)
