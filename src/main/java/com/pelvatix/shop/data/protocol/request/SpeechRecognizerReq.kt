package com.pelvatix.shop.data.protocol.request

/**
 * description:语音上传请求
 */
data class SpeechRecognizerReq(
    val audioFile: String?,
    val sampleRate: Int,
    val format: String?
)
