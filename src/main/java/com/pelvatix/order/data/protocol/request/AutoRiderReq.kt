package com.pelvatix.order.data.protocol.request

import org.json.JSONObject

/**
 * 自动['一键']呼叫参数
 * @param json  调用接口的json对象
 */
data class AutoRiderReq(
        val json: JSONObject?
)
