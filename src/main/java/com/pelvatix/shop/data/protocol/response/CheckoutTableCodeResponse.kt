/*
 * Groups six nullable strings in a serializable data class; the generated equals and hashCode use
 * all six, so two responses are equal only when every field matches.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class CheckoutTableCodeResponse(val qrCodeID: String?,
                                     val checkCode: String?,
                                     val tableID: String?,
                                     val tableName: String?,
                                     val tableCode: String?,
                                     val qrCodeUrl: String?): Serializable
