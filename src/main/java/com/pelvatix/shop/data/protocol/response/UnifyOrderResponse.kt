/*
 * Serializable pair of nullable contract code and pay URL strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class UnifyOrderResponse(
        val contractCode: String?,
        val payUrl: String?) : Serializable//跳转页面
