/*
 * Holds one non-null Int result and, unlike the other responses here, is not Serializable.
 */
package com.pelvatix.user.data.protocol.response

data class QueryPasswordSettingResponse (
    val result: Int
)
