/*
 * Holds an optional list of value and label pairs.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class BusinessModeRes(
    val data: kotlin.collections.List<List?>?
) : Serializable {
    /**
     * This class is named List, so the outer field must spell out kotlin.collections.List.
     */
    data class List(
        val value: String?,
        val label: String?
    ) : Serializable
}
