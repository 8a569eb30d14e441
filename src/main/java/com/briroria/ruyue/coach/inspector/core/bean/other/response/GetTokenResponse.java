/*
 * Holds an access token and its expiry, read from "AccessToken" and "ExpiresSec" and both kept as
 * strings. Implementing Serializable lets an instance be written and read back with Java
 * serialization, and the getters and setters give plain access to the two values.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

import java.io.Serializable;

/**
 * CLASS: GetTokenResponse
 * <p>
 * DESC: 获取TOKEN
 * </p>
 */
public class GetTokenResponse extends BaseEntity implements Serializable {
    /**
     * Keeping this value fixed lets serialized instances be read back after compatible edits to
     * the class. Changing it makes reading older bytes fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8920448995502632669L;

    @SerializedName(value = "AccessToken")
    private String mAccessToken;

    /**
     * Stays a String, so a caller that needs a number of seconds must parse it and handle
     * non-numeric text itself.
     */
    @SerializedName(value = "ExpiresSec")
    private String mExpiresSec;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public String getExpiresSec() {
        return mExpiresSec;
    }

    public void setExpiresSec(String expiresSec) {
        this.mExpiresSec = expiresSec;
    }

    @Override
    public String toString() {
        return "GetTokenResponse{" +
                "mAccessToken='" + mAccessToken + '\'' +
                ", mExpiresSec='" + mExpiresSec + '\'' +
                '}';
    }
}
