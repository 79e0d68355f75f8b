/*
 * Wraps a nullable list of product records, each holding its ID, name, value, price, unit and code
 * as nullable strings.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class ListRechargeSetmealResponse(
        val records: List<ProductItem>?

) : Serializable {
    data class ProductItem(

            val productID: String?,
            val productName: String?,
            val productFlowPacketValue: String?,
            val productUnitSalesPrice: String?,
            val productUnit: String?,
            val productCode: String?

    ) : Serializable
}
