/*
 * Request body carrying an SMS id and an SMS code under the JSON keys SmsId and SmsCode. Unlike
 * the station requests it extends BaseEntity rather than BaseJsonRequest.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.request;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

public class GetTokenRequest extends BaseEntity {

    @SerializedName("SmsId")
    private String mSmsId;
    @SerializedName("SmsCode")
    private String mSmsCode;

    public String getSmsId() {
        return mSmsId;
    }

    public void setSmsId(String smsId) {
        mSmsId = smsId;
    }

    public String getSmsCode() {
        return mSmsCode;
    }

    public void setSmsCode(String smsCode) {
        mSmsCode = smsCode;
    }

    @Override
    public String toString() {
        // Both fields appear in the text as they are.
        return "GetTokenRequest{" +
                "mSmsId='" + mSmsId + '\'' +
                ", mSmsCode='" + mSmsCode + '\'' +
                '}';
    }
}
