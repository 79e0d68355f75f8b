package com.pelvatix.shop.data.protocol.request

/**
 * @Description : 查询门店列表
 */
data class QueryShopListNewReq(
        val pageNo: String?,          //第几页
        val pageSize: String?,        //每页容纳条数
        val groupID: String?,         //集团id
        val settleID: String?,        //商户id
        val shopIDs: String?,         //门店id
        val keywordLst: String?       //关键词列表（多个）
)
