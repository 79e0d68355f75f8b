/*
 * Holds one page of shop tables, each tied to an area and a QR code, plus the paging counters for
 * that result.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryTableResponse(val shopTableList : List<ShopTable>?, val page : ResultPageHeader?):Serializable{

    data class ShopTable(val areaID: String?, val itemID: String?, val areaName: String?, val qrCodeID: String?, val tableName: String?, val person: String?, val checkCode: String?):Serializable

    /**
     * All four paging counters are nullable, so callers must handle a missing count or page
     * number.
     */
    data class ResultPageHeader(val pageCount: Int?, val totalSize: Int?, val pageNo: Int?, val pageSize: Int?):Serializable

}
