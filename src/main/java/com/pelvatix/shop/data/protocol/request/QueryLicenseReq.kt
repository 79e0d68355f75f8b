package com.pelvatix.shop.data.protocol.request

/**
 * Page number and size are nullable strings here, unlike QueryFoodReq's Int.
 */
data class QueryLicenseReq (
    val groupID: String?,   //集团ID
    val licenseStatus: String?,    //授权状态
    val searchKeyWord: String?,    //查询条件
    val pageNo: String? , //当前页
    val pageSize: String?  //页面大小
)
