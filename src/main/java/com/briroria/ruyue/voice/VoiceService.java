/*
 * Singleton that implements TtsEngine by passing both calls unchanged to BaiduTtsEngine.INSTANCE.
 * Results and VoiceExceptions from that engine reach the caller as they are.
 */
package com.briroria.ruyue.voice;

import com.briroria.ruyue.config.VoiceMsg;
import com.briroria.ruyue.error.VoiceException;
import com.briroria.ruyue.tts.BaiduTtsEngine;

/**
 * The voice service bound under "SERVICE_VOICE"; hands every call on to BaiduTtsEngine.
 */
public enum VoiceService implements TtsEngine {

    INSTANCE;

    @Override
    public void init(VoiceMsg msg) throws VoiceException {
        BaiduTtsEngine.INSTANCE.init(msg);
    }

    @Override
    public Speaker getNewSpeakerInstance() throws VoiceException {
        return BaiduTtsEngine.INSTANCE.getNewSpeakerInstance();
    }
}
