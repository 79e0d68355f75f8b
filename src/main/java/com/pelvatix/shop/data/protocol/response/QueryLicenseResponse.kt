/*
 * Holds one page of license query results: a nullable list of license records plus a page header,
 * with every field nullable so any of them may be absent.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryLicenseResponse(
    val records: MutableList<AuthLicenseItemDto>?,
    val page: ResultPageHeader?
):Serializable{
    /**
     * One license record; it stays Serializable because serializing the outer class also
     * serializes this list, which fails on a non-serializable element.
     */
    data class AuthLicenseItemDto(
        val itemID: String?,
        val licenseKey: String?,
        val productKey: String?,
        val productName: String?,
        val productCode: String?,
        val dependentProductKey: String?,
        val licenseOwnerOrgID: String?,
        val licenseStatus: String?,
        val linkSalesOrderKey: String?,
        val bindingEntityType: String?,
        val bindingEntityName: String?,
        val bindingEntityID: String?,
        val authSendBatchNO: String?,
        val authOwnershipGroupName: String?,
        val authType: String?,
        val authTimeType: String?,
        val authTimeValue: String?,
        val authStartDate: String?,
        val authEndDate: String?,
        val activeTime: String?,
        val productImgUrl: String?,
    ):Serializable
    /**
     * Paging counts arrive as strings, so callers must parse them and handle null or non-numeric
     * values.
     */
    data class ResultPageHeader(
        val pageCount: String?,//总页数
        val totalSize: String?,//查询结果项的总条数
        val pageNo: String?,// 当前页
        val pageSize: String?,// 页大小
    ):Serializable
}
