/*
 * Response carrying an optional list of dictionary entries, each with a nullable code and label.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

/**
 * 业态列表
 */
data class SelectBusinessFormatResponse(
    val dictDataList: ArrayList<DictData>?
) : Serializable {
    data class DictData(
        val dictCode: String?,
        val dictLabel: String?
    ) : Serializable
}
