// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizer (the SDK is not served).
// Its licence check stays in force: auth always refuses, so no synthesis ever starts.
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.auth.TtsError;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide synthesizer: keeps its settings and checks the licence, which refuses.
 */
public class SpeechSynthesizer {

    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Map<String, String> mParams = new HashMap<>();
    private Context mContext;
    private String mAppId;
    private String mApiKey;
    private String mSecretKey;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setParam(String key, String value) {
        mParams.put(key, value);
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        mApiKey = apiKey;
        mSecretKey = secretKey;
    }

    /**
     * The licence check. No licence can be granted here, so it always refuses.
     */
    public AuthInfo auth(TtsMode mode) {
        // The app id and keys are stored but never checked; the SDK's check can pass with valid
        // ones, but this one never does.
        return new AuthInfo(new TtsError("no " + mode + " licence for app id " + mAppId
                + ": the speech SDK is not available in this build"));
    }

    /**
     * The engine starts only past the licence check, which refuses here: returns -1.
     */
    public int initTts(TtsMode mode) {
        // The SDK gives 0 when the engine starts; this stub never does.
        return -1;
    }

    /**
     * No engine runs here (see initTts): returns -1.
     */
    public int loadEnglishModel(String textModelFile, String speechModelFile) {
        return -1;
    }

    /**
     * No engine runs here (see initTts): nothing is spoken, returns -1.
     */
    public int speak(String text) {
        return -1;
    }
}
