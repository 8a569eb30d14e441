/*
 * Generic envelope for a bridge response, holding a result code, a message and a typed payload.
 * Gson maps these to and from the JSON keys resultCode, resultMessage and result through the
 * SerializedName annotations, while the constructors chain down to the three-argument form.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge.bean;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

public class BaseBridgeResponse<T> extends BaseEntity {

    @SerializedName("resultCode")
    private int mResultCode;

    @SerializedName("resultMessage")
    private String mResultMessage;

    @SerializedName("result")
    private T mResult = null;

    /**
     * Defaults to code 0, an empty message and a null result, so an envelope built with no
     * arguments always has a non-null message.
     */
    public BaseBridgeResponse() {
        this(0, "");
    }

    /**
     * Chains to the full constructor with a null result, for responses that carry only a code and
     * a message.
     */
    public BaseBridgeResponse(int pResultCode, String pResultMessage) {
        this(pResultCode, pResultMessage, null);
    }

    public BaseBridgeResponse(int pResultCode, String pResultMessage, T pResult) {
        super();
        mResultCode = pResultCode;
        mResultMessage = pResultMessage;
        mResult = pResult;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int pResultCode) {
        mResultCode = pResultCode;
    }

    public String getResultMessage() {
        return mResultMessage;
    }

    public void setResultMessage(String pResultMessage) {
        mResultMessage = pResultMessage;
    }

    public T getResult() {
        return mResult;
    }

    public void setResult(T pResult) {
        mResult = pResult;
    }

    /**
     * The result is printed through its own toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "BaseBridgeResponse{" +
                "mResultCode=" + mResultCode +
                ", mResultMessage='" + mResultMessage + '\'' +
                ", mResult=" + mResult +
                '}';
    }
}
