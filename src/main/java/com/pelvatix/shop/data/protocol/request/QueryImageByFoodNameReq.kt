package com.pelvatix.shop.data.protocol.request

/**
 * 按菜品名称查询图片的请求
 */
data class QueryImageByFoodNameReq(
    val groupID: String?,   //集团ID
    val shopID: String?,    //店ID
    val keywordList: ArrayList<String>?  //关键词,菜名
)
