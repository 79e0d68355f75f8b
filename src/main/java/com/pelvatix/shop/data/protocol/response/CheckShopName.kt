/*
 * Holds two nullable status strings as a serializable data class.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class CheckShopName(
        val modifyStatus: String?,
        val leaveStatus: String?
):Serializable
