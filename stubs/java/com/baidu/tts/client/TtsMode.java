// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.TtsMode (the SDK is not served).
package com.baidu.tts.client;

/**
 * Synthesis mode: online, offline or mixed.
 */
public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
