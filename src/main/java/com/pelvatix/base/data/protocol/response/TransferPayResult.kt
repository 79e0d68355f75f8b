/*
 * Serializable transfer payment result whose fields are all mutable, nullable strings.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class TransferPayResult(
    var payStatus: String?,
    var orderTotal: String?,
    var settleId: String?,
    var settleName: String?,
    var failReason: String?,
    var type: String?): Serializable
