/*
 * Immutable holder of nullable group ID, shop ID and phone strings.
 */
package com.pelvatix.order.data.protocol.request

data class GuoXiaoDiCodeRequest(val groupID: String?,
                                val shopID: String?,
                                val phone: String?)
