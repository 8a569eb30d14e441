/*
 * Unchecked exception, with an optional message, thrown when voice setup fails.
 */
package com.briroria.ruyue.error;

public class VoiceException extends RuntimeException {

    private static final long serialVersionUID = 8808628650705768562L;

    public VoiceException() {
    }

    public VoiceException(String msg) {
        super(msg);
    }
}
