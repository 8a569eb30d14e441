// Stand-in for the Baidu TTS SDK's com.baidu.tts.auth.AuthInfo (the SDK is not served).
package com.baidu.tts.auth;

/**
 * Result of the licence check: success, or the error that refused it.
 */
public class AuthInfo {

    private final TtsError mTtsError;

    public AuthInfo(TtsError ttsError) {
        mTtsError = ttsError;
    }

    public boolean isSuccess() {
        return mTtsError == null;
    }

    public TtsError getTtsError() {
        return mTtsError;
    }
}
