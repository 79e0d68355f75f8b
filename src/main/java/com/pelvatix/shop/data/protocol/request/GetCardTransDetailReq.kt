package com.pelvatix.shop.data.protocol.request

/**
 * 储值卡查询-消费记录
 */
data class GetCardTransDetailReq(
    val pageNo: Long?,//	Long	是	页码
    val pageSize: Long?,//	Long	是	页记录数
    val groupID: String?,//	String	否	集团ID
    val shopID: String?,//	String	否	门店ID
    val transType: String?,	//String	是	交易类型枚举（business_type_enum） 全部：enm_All 消费：ConsumeCard 加款：CustomTopUp 新办：NewCard 退款：PayBack充值：TopUp
    val transDate: String?,//	String	否	统计时间（最末一条交易时间）
    val cardID: String?,//	String	否	卡ID
    val sourceType: String?,//	String	否	来源：默认A // 来源 A :APP N 线上 D 微营销 W 微信M商城
    val cardTypeID: String?//	String	否	卡类型ID
)
