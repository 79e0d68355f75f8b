/*
 * Describes one order entry by its string coordinates, type and order number.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Every property is var, so toggling isSelected changes equals and hashCode.
 */
data class MutiOrderInfoResponse(
                                    var latitude: String?,
                                    var longitude: String?,
                                    var type: String?,
                                    var orderNum: String?,
                                    var isSelected: Boolean
                            ):Serializable
