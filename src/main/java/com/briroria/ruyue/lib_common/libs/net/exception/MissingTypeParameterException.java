/*
 * Unchecked error thrown when a JsonProtocolCallback subclass gives no type argument, so the body
 * type cannot be resolved.
 */
package com.briroria.ruyue.lib_common.libs.net.exception;

public class MissingTypeParameterException extends RuntimeException {
    private static final long serialVersionUID = -3878182569370744718L;

    public MissingTypeParameterException() {
        super();
    }

    public MissingTypeParameterException(String detailMessage) {
        super(detailMessage);
    }
}
