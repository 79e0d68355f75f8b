/*
 * Holds one order line as nullable strings, prices and quantity included, so numbers reach callers
 * unparsed.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Must stay Serializable because UnifyOrderReq serializes its list of these lines.
 */
data class UnifyOrderDetailReq(
    var productID: String?,
    var productName: String?,
    var productUnitSalesPrice: String?,
    var productUnitSalesPrice_S: String?,
    var productCategoryID: String?,
    var productCatetoryName: String?,
    var productUnit: String?,
    var productNumber:String?,
    var productAttribute: String?,
    var productFlag: String?,
    var productRenewPrice: String?,
    var isSetProduct: String?
):java.io.Serializable
