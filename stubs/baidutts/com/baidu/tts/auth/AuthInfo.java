// Stand-in for the Baidu TTS SDK's AuthInfo (com.baidu.tts.auth): the outcome of a licence check.
package com.baidu.tts.auth;

import com.baidu.tts.client.TtsError;

public class AuthInfo {
    private final TtsError ttsError;

    public AuthInfo(String failure) {
        ttsError = new TtsError(failure);
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public TtsError getTtsError() {
        return ttsError;
    }
}
