/*
 * Groups tables by area: a nullable list of areas, each holding its own nullable list of tables,
 * all Java-serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 查询桌位信息
 */
data class QueryTableNewResponse(
        val list: List<TableList>?
) :Serializable{

    /**
     * One area with its ID, its name and the tables in it.
     */
    data class TableList(
            val shopTableList: List<ShopTable>?,
            val areaID: String?,
            val areaName: String?
    ) : Serializable
    /**
     * Repeats the area ID and name, so a table can be read without its parent entry; flag is the
     * only var, so it can change on an existing instance.
     */
    data class ShopTable(
            val areaID: String?,
            val tableID: String?,
            val qrCodeID: String?,
            val areaName: String?,
            val checkCode: String?,
            val tableName: String?,
            val person: String?,
            var flag: String?
    ) : Serializable
}
