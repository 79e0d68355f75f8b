/*
 * Wraps a nullable list of area records, each with codes, names and a type.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class AreaModel(
    val records: List<Area>?
) : Serializable {
    /**
     * This must stay Serializable, or serializing the outer model throws on its records.
     */
    data class Area(
        val itemID: Long?,
        val areaCode: String?,
        val areaParentId: String?,
        val areaType: Int?,
        val standardAreaCode: String?,
        val standardAreaName: String?,
        val areaName: String?
    ) : Serializable
}
