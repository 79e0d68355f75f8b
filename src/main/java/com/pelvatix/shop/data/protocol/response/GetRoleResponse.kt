/*
 * Models a reply listing role rights, each with nullable identifiers, names and a description.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class GetRoleResponse(
    val roleRightList: ArrayList<Info>?

) : Serializable {
    /**
     * All fields are nullable, so callers must null-check them.
     */
    data class Info(
        val rightID: String?,
        val rightCode: String?,
        val rightName: String?,
        val entryID: String?,
        val entryName: String?,
        val rightDesc: String?
    ) : Serializable
}
