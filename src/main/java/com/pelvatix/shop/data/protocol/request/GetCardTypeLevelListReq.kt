package com.pelvatix.shop.data.protocol.request

/**
 * 获取会员卡分类
 */
data class GetCardTypeLevelListReq(
    val groupID: String?,//	String	否	集团ID
    val shopID: String?,//	String	否	门店ID
    val cardTypeID: String?,//	String	否	卡类型ID
    val cardLevelID: String?,//	String	否	会员卡等级ID
    val queryCardTypeLevelEnum: String?//	String	是	查询卡等级枚举 卡等级：TypeLevel 微信绑卡显示卡等级：WxTypeLevel
)
