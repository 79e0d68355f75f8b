/*
 * Models a response of entries, each with its rights; all fields nullable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class NewSelectRightResponse(
    val list: kotlin.collections.List<List>?
)  : Serializable {
    /**
     * This name shadows Kotlin's List here, so fields write kotlin.collections.List in full.
     */
    data class List(
        val entryID: String?,
        val entryName: String?,
        val shopList: kotlin.collections.List<Module>?
    )  : Serializable

    data class Module(
        val rightID: String?,
        val rightCode: String?,
        val rightName: String?,
        val entryID: String?,
        val entryName: String?
    )  : Serializable
}
