/*
 * Carries one nullable flag string, and does not implement Serializable.
 */
package com.pelvatix.base.data.net.response

data class CheckHjdShopFlagResponse(
    val hjdShopFlag: String?
)
