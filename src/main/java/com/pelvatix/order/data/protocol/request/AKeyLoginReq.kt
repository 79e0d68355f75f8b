/*
 * Carries a single nullable message token as a login request body.
 */
package com.pelvatix.order.data.protocol.request

data class AKeyLoginReq(
    val messageToken: String?
)
