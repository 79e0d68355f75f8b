/*
 * Carries a product list response: an optional list of product records, each made only of nullable
 * strings, and both levels are Serializable so the whole structure can pass through java.io
 * serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Because records is nullable, consumers must handle a missing list as well as an empty one.
 */
data class EquityPackageResponse(val records: List<ProductItemsResData>?):Serializable{
    /**
     * Price, unit and list-like fields are plain strings, so any numeric or list parsing falls to
     * the callers.
     */
    data class ProductItemsResData(
        val productID: String?,
        val productCode: String?,
        val productName: String?,
        val productRemark: String?,
        val productInfoUrl: String?,
        val productImgUrlLst: String?,
        val productUnitSalesPrice: String?,
        val productUnit: String?,
        val productFlowPacketValue: String?,
        val productParamsLst: String?,
        val productAliasName: String?,
        val productCategoryID: String?,
        val productCategoryType: String?,

    ):Serializable
}
