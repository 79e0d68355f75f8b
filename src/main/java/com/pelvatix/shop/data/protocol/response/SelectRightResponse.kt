/*
 * Wraps a nullable list of right records, each holding only nullable strings that tie a right to
 * an entry.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class SelectRightResponse(
    val records: List<RightDetail>?
) : Serializable {
    data class RightDetail(
        val rightID: String?,
        val rightCode: String?,
        val rightName: String?,
        val entryID: String?,
        val entryName: String?,
        val rightDesc: String?
    ) : Serializable
}
