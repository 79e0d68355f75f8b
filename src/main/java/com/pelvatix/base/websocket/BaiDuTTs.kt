/*
 * Passes text to, and releases, the SpeechSynthesizer singleton; no state is held here.
 */
package com.pelvatix.base.websocket

import com.baidu.tts.client.SpeechSynthesizer

/**
 * Speaks push announcements with the speech synthesizer SplashActivity set up.
 */
object BaiDuTTs {

    fun speak(text: String) {
        SpeechSynthesizer.getInstance().speak(text)
    }

    fun release() {
        SpeechSynthesizer.getInstance().release()
    }
}
