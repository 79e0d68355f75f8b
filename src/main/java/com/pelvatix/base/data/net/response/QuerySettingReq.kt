/*
 * Carries a single nullable shop identifier and, unlike the response types, is not Serializable.
 */
package com.pelvatix.base.data.net.response

data class QuerySettingReq(
    val shopID: String?
)
