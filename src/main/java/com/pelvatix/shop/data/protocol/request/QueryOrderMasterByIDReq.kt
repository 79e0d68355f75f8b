/*
 * Bundles group, shop, device, employee, shop info and contract code, all nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryOrderMasterByIDReq(
        val groupID: String?, val shopID: String?, val deviceInfo: String?,
        val employee: String?, val shopInfo: String?, val contractCode: String?)
