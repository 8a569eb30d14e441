/*
 * Request body with a mobile number and a type, sent under the keys Mobile and Type; it extends
 * BaseEntity.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.request;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

public class SendSmsRequest extends BaseEntity {

    @SerializedName("Mobile")
    private String mMobile;
    /**
     * Type starts as "3", so a caller that only sets the mobile number still sends that value.
     */
    @SerializedName("Type")
    private String mType = "3";

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public String toString() {
        return "SendSmsRequest{" +
                "mMobile='" + mMobile + '\'' +
                ", mType='" + mType + '\'' +
                '}';
    }
}
