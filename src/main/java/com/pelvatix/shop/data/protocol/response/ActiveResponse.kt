/*
 * Holds one name and value pair, either of which may be null.
 */
package com.pelvatix.shop.data.protocol.response

data class ActiveResponse(
        /**
         * 活动类型
         */
    val name: String?,

    val value: String?
)
