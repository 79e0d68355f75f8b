package com.pelvatix.shop.data.protocol.request

/*
 * 意见反馈
 */
data class FeedbackReq(
	var content: String?,
	var appVersion: String?,
	var brand: String?
)
