/*
 * Generic json response envelope that maps the keys Success, Errcode, Errmsg and data onto fields,
 * with T as the payload type. Plain getters and setters expose each field.
 */
package com.briroria.ruyue.coach.inspector.core.bean;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

/**
 * Base response for json body.
 */
public class BaseJsonResponse<T> extends BaseEntity {

    public static final String ROWS = "Rows";
    public static final String ROWS2 = "Rows2";

    /**
     * If the key is absent, Gson leaves this field at its Java default of false, and mErrCode
     * likewise stays at 0.
     */
    @SerializedName("Success")
    protected boolean mIsSuccess;
    @SerializedName("Errcode")
    protected int mErrCode;
    @SerializedName("Errmsg")
    protected String mErrMsg;
    /**
     * This key is lower case, unlike the others, so the server's key must match exactly. The field
     * stays null when the key is missing.
     */
    @SerializedName("data")
    protected T mData;

    @Override
    public String toString() {
        return "BaseJsonResponse{" +
                "mIsSuccess=" + mIsSuccess +
                ", mErrCode=" + mErrCode +
                ", mErrMsg='" + mErrMsg + '\'' +
                ", mData=" + mData +
                '}';
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void setSuccess(boolean success) {
        mIsSuccess = success;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public void setErrCode(int errCode) {
        mErrCode = errCode;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public void setErrMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }
}
