package com.pelvatix.shop.data.protocol.request

/**
 * Only page is non-nullable; a settleUnitID of "-1" queries WeChat income and expenses.
 */
data class GetInOutComeListReq(
	val page: Int,//	Integer	是	页码
	val version: String?,
	val transType: String?,//	String	否	交易类型枚举全部 enm_All收入 incomeExpense支出 expense
	val startTime: String?,//	String	否	开始时间yyyyMMddHHmmss
	val endTime: String?,//	String	否	结束时间yyyyMMddHHmmss
	val beginAccount: String?,//	String	否	最小金额
	val endAccount: String?,//	String	否	最大金额
	val peeSettleID: Long?,
	val settleUnitID: String?//	String	是	结算单位ID（传-1是查询微信收支）
)
