/*
 * Carries four nullable strings; the rate and amount values arrive as text, so callers must parse
 * and null-check them.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class CashierPermissionResponse(val CashReceipts: String?,
                                     val maxDiscountRate: String?,
                                     val maxFreeAmount: String?,
                                     val notSubjectList: String?
)  : Serializable
