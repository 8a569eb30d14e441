/*
 * Unchecked error thrown when a response has no body bytes; JsonProtocolCallback catches it and
 * passes it to onError.
 */
package com.briroria.ruyue.lib_common.libs.net.exception;

public class NullResponseBodyException extends RuntimeException {
    private static final long serialVersionUID = -3683082191061234480L;

    public NullResponseBodyException() {
        super();
    }

    public NullResponseBodyException(String detailMessage) {
        super(detailMessage);
    }
}
