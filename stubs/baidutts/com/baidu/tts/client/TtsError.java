// Stand-in for the Baidu TTS SDK's TtsError (com.baidu.tts.client).
package com.baidu.tts.client;

public class TtsError {
    private final String detailMessage;

    public TtsError(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
