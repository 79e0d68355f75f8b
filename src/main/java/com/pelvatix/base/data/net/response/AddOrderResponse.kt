/*
 * Holds an added order's fields, all nullable strings so any may be absent; Serializable lets Java
 * serialization write the whole object.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class AddOrderResponse(
    val payChannelName: String?,
    val transOrderType: String?,
    val contractCode: String?,
    val transOrderTotalMoney: String?,
    val transOrderProductSumTotalMoney: String?,
    val buyerOrgID: String?,
    val buyerOrgName: String?,
    val transOrderSignedDate: String?,
    val transOrderTriggerJSON: String?,
    val prePayInfo: String?,
    val tranNo: String?,
) : Serializable
