/*
 * Holds a store's id, name and time, all mutable and nullable.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class StoreInfo(
    var shopId: Int?,
    var shopName: String?,
    var time: String?
) : Serializable
