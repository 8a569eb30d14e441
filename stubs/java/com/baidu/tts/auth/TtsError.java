// Stand-in for the Baidu TTS SDK's error object handed out by AuthInfo (the SDK is not served).
package com.baidu.tts.auth;

/**
 * An error with a readable detail message.
 */
public class TtsError {

    private final String mDetailMessage;

    public TtsError(String detailMessage) {
        mDetailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return mDetailMessage;
    }
}
