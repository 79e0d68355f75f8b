/*
 * Response holding named entries whose count and money values are nullable strings.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * Written out in full because the nested List class hides kotlin.collections.List here.
 */
data class ShopListRes(val data: kotlin.collections.List<ShopListRes.List>?) : Serializable {
    data class List(val name: String?,
                    val	num: String?,
                    val money: String?) : Serializable
}
