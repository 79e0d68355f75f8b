/*
 * Wraps a nullable list of specification rows. Each row's name, price and vipPrice are strings,
 * and both levels implement Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class SpecificationsResponse(val specifications: ArrayList<Specification>?) : Serializable {
    data class Specification(
        var title: String?,
        var name: String?,
        var price: String?,
        var vipPrice: String?,
        var rowKey: String?,
        var actionType: String?,
        var itemID: String?
    ) : Serializable{

    }
}
