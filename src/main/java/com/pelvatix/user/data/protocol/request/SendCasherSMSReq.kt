/*
 * Wraps the single Long id sent with a SendCasherSMS request.
 */
package com.pelvatix.user.data.protocol.request

data class SendCasherSMSReq(
    val id: Long
)
