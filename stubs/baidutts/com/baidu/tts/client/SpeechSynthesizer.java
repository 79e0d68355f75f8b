// Stand-in for the Baidu TTS SDK's SpeechSynthesizer (com.baidu.tts.client), a host speech SDK that is not
// rebuilt: it takes its parameters and initialises, and accepts text but speaks nothing. auth() reports
// that no licence can be checked here.
package com.baidu.tts.client;

import com.baidu.tts.auth.AuthInfo;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Map<String, String> params = new HashMap<>();

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo("speech synthesis is not available in this build");
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    /** Accepts the text; nothing is spoken. */
    public int speak(String text) {
        return 0;
    }

    public void release() {
    }
}
