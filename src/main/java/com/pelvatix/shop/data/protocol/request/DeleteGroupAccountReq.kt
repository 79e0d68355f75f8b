/*
 * Holds an accountID and groupID; data-class equality compares both.
 */
package com.pelvatix.shop.data.protocol.request

data class DeleteGroupAccountReq(
    val accountID: String?,
    val groupID: String?
)
