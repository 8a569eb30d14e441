/*
 * A callback-free contract for speaking one text; instances come from TtsEngine.
 */
package com.briroria.ruyue.voice;

/**
 * Speaks a line of text; returns whether speaking started.
 */
public interface Speaker {

    boolean speak(String text);
}
