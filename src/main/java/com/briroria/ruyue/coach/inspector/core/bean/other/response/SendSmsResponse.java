/*
 * Holds the single "SmsId" value returned after an SMS request. Gson parses it into a string, and
 * it is read and written through a getter and setter.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

/**
 * CLASS: SendSmsResponse
 * <p>
 * DESC: 发送短信
 * </p>
 */
public class SendSmsResponse extends BaseEntity {
    @SerializedName(value = "SmsId")
    private String mSmsId;

    public String getSmsId() {
        return mSmsId;
    }

    public void setSmsId(String smsId) {
        this.mSmsId = smsId;
    }

    @Override
    public String toString() {
        return "SendSmsResponse{" +
                "mSmsId='" + mSmsId + '\'' +
                '}';
    }
}
