/*
 * Result for one passenger in a check-in list, parsed by Gson from "id", "Status", "Succ" and
 * "ErrNsg". The success flag is a primitive boolean, while the other values stay strings.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response.rows;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

/**
 * CLASS: CheckDetail
 * <p>
 * DESC: 检票列表 - 每个乘客检票信息
 * </p>
 */
public class CheckDetail extends BaseEntity {
    @SerializedName(value = "id")
    private String mId;

    @SerializedName(value = "Status")
    private String mStatus;

    /**
     * A primitive, so a reply without "Succ" leaves it false. Callers cannot tell a missing flag
     * from an explicit false.
     */
    @SerializedName(value = "Succ")
    private boolean mIsSuccess;

    /**
     * Filled from the JSON key exactly as written in the annotation, "ErrNsg". The key string, not
     * the field name, decides what Gson reads.
     */
    @SerializedName(value = "ErrNsg")
    private String mErrMsg;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void setSuccess(boolean success) {
        this.mIsSuccess = success;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public void setErrMsg(String errMsg) {
        this.mErrMsg = errMsg;
    }

    @Override
    public String toString() {
        return "CheckDetail{" +
                "mId='" + mId + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mIsSuccess=" + mIsSuccess +
                ", mErrMsg='" + mErrMsg + '\'' +
                '}';
    }
}
