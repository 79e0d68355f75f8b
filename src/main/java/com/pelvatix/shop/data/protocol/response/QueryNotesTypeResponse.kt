/*
 * Wraps a nullable list of note types, each with id, type, description and a nullable visibility
 * flag.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryNotesTypeResponse(
    val notesTypeList: MutableList<ShopNotesTypeDetail>?
): Serializable{
    data class ShopNotesTypeDetail(
        val itemID: String?,
        val type:String?,
        val show:Boolean?,
        val description:String?
    ): Serializable
}
