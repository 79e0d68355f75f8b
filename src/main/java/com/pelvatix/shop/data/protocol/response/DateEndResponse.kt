/*
 * Holds an end date as separate nullable year, month and day strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class DateEndResponse(
    val year: String?,
    val month: String?,
    val day: String?
): Serializable
