package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 获取配送员手机号
 */
data class RpcRiderPhoneResponse(val mobile: String?) : Serializable
