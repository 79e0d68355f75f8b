/*
 * Carries a nullable list of per-table short-link records, which serialize together with the
 * response.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 店内桌码短链信息
 */
data class QueryTableCodeUrlResponse(
        val tableCodeList: List<TableCodeList>?
) : Serializable {

    /**
     * One entry ties a table's ID and name to its QR code ID, check code and QR link URL; every
     * field is nullable.
     */
    data class TableCodeList(
            val QRCodeID: String?,
            val tableID: String?,
            val tableName: String?,
            val checkCode: String?,
            val qrCodeUrl: String?
    ) : Serializable
}
