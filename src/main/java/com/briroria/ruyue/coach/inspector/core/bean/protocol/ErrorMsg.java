/*
 * Immutable pair of a code and a message; BaseJsonCallback builds it from a server reply, or with
 * a null message from a failed call.
 */
package com.briroria.ruyue.coach.inspector.core.bean.protocol;

/**
 * Error of a protocol call: the server's Errcode/Errmsg, or ERR_CODE_NO_NET with no message when no
 * valid reply came back.
 */
public class ErrorMsg {

    public static final int ERR_CODE_NO_NET = 10007;

    private final int errCode;
    private final String errMsg;

    public ErrorMsg(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
