/*
 * Serializable response wrapping an optional list of riders, each carrying a nullable name and
 * mobile number.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 查询自有自动呼叫骑手的返回体
 */
data class QueryAutoRiderResponse(
        val accountList: List<Rider>?
) : Serializable {

    data class Rider(
            val empName: String?,
            val mobile: String?
    ) : Serializable
}
