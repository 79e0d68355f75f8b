package com.pelvatix.shop.data.protocol.request

/*
* {
    "deviceKey": "string"
}
*
* */
data class QueryDeviceReq(
        val deviceKey:String?
)
