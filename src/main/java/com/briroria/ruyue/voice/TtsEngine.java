/*
 * Contract for a TTS backend: init with VoiceMsg comes before getNewSpeakerInstance. Both calls
 * report failure as VoiceException.
 */
package com.briroria.ruyue.voice;

import com.briroria.ruyue.config.VoiceMsg;
import com.briroria.ruyue.error.VoiceException;

/**
 * Text-to-speech engine: init once with the settings, then ask it for speakers.
 */
public interface TtsEngine {

    void init(VoiceMsg msg) throws VoiceException;

    Speaker getNewSpeakerInstance() throws VoiceException;
}
