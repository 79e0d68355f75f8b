/*
 * Serializable response holding an optional list of entries, each with an optional week string.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class WeekListResponse(val list: ArrayList<WeekList>?) : Serializable {
    data class WeekList(val week: String?) : Serializable
}
