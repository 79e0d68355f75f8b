/*
 * Pairs a non-null Int areaType with an areaParentId string that may be null.
 */
package com.pelvatix.base.data.protocol.request

data class QueryAreaReq(
    val areaType: Int,
    val areaParentId: String?
)
