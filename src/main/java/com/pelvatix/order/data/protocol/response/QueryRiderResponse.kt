/*
 * Wraps the nullable list of riders returned by a rider query.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * @desc: 查询骑手返回
 */
data class QueryRiderResponse(
        val appendRiderDetailList: List<Rider>?
) {
    /**
     * id is never null; name may be.
     */
    data class Rider(
            val id: Int,
            val name: String?) : Serializable
}
