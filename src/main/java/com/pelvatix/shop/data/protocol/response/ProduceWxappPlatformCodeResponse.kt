package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * @Description    批量生成商家微信小程序码
 */
data class ProduceWxappPlatformCodeResponse(val finish: String?
) : Serializable
