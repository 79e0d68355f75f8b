/*
 * Holds the phone, client IP and image code sent when requesting a binding code.
 */
package com.pelvatix.order.data.protocol.request

data class UuBindUserApplyCodeRequest(
    val groupID: String?,
    val shopID: String?,
    val phone: String?,
    val userIp: String?,
    val imageCode: String?
)
