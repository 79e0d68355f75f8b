/*
 * Holds a printer record whose fields are all nullable vars, so any may be absent or reassigned
 * after creation.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class NewTradeFlowingPrinter(
var printerType: String?,
var displayStartTime: String?,
var displayEndTime: String?,
var startTime: String?,
var endTime: String?,
var shopId: Int?,
var shopName: String?,
var mobile: String?
) : Serializable
