/*
 * Pairs a nullable group ID and shop ID, compared by value.
 */
package com.pelvatix.provider.common.data

data class QueryOpenAccountData(
    val groupID: String?,
    val shopID: String?
)
