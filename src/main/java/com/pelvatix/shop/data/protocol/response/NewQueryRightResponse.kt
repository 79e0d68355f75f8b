/*
 * Serializable permission response: a nullable list of right groups, each naming a group and
 * listing its rights.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 新的用户权限
 */
data class NewQueryRightResponse (
        val list: kotlin.collections.List<List>?
): Serializable{


    /**
     * This nested class is named List, so the file writes kotlin.collections.List in full to refer
     * to the standard list type.
     */
    data class List (
            val rightGroupName: String?,
            val shopList: kotlin.collections.List<Module>?
    ):Serializable
    /**
     * Must also be Serializable, because instances sit inside the serialized group list.
     */
    data class  Module(
        val rightID: String?,

        val rightName: String?,

        val rightGroupName: String?,

        val source: String?
    ):Serializable
}
