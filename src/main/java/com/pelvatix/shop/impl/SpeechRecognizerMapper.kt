/*
 * Unwraps a speech recognizer reply, whose type comes from the base module, into a Triple of code,
 * message and data, copying each field with no checks.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.net.response.SpeechRecognizerRes
import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.functions.Function

/**
 *FileName: SpeechRecognizerMapper
 *Profile: 获取语音识别文本mapper
 */
object SpeechRecognizerMapper : Function<BaseRespone<SpeechRecognizerRes>, Triple<String?, String?, SpeechRecognizerRes?>> {
    override fun apply(response: BaseRespone<SpeechRecognizerRes>): Triple<String?, String?, SpeechRecognizerRes?> {
        return Triple(response.code, response.message, response.data)
    }

}
