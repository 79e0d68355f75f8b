package com.pelvatix.shop.data.protocol.response

/**
 * APP信息
 */
data class AppUploadResponse(
        val url: String?
)
