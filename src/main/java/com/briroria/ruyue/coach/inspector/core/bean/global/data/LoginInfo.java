/*
 * Holds an SMS id, an SMS code and a token response as one Serializable record, and judges expiry
 * from the token response alone. LoginSession creates it on login, stores it, and relies on
 * isExpired to decide whether the session still counts.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.data;

import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetTokenResponse;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized class identity the same when the class is
     * recompiled or gains compatible fields.
     */
    private static final long serialVersionUID = 2320040011701377382L;

    private String mSmsId;
    private String mSmsCode;
    private GetTokenResponse mGetTokenResponse;

    public LoginInfo() {
    }

    public LoginInfo(String smsId, String smsCode, GetTokenResponse response) {
        mSmsId = smsId;
        mSmsCode = smsCode;
        mGetTokenResponse = response;
    }

    // The token's expiry is compared in epoch seconds
    public boolean isExpired() {
        // An empty token response counts as expired. Otherwise milliseconds are floored to
        // seconds: at 1700000000999 ms "now" is 1700000000, so an expiresSec of "1700000000" is
        // already expired because of >=. A non-numeric or null expiresSec makes parseLong throw
        // NumberFormatException instead of returning a result.
        return NullPointUtils.isEmpty(getTokenResponse()) || (System.currentTimeMillis() / 1000) >= Long.parseLong(getTokenResponse().getExpiresSec());
    }

    public GetTokenResponse getTokenResponse() {
        return mGetTokenResponse;
    }

    public void setTokenResponse(GetTokenResponse tokenResponse) {
        this.mGetTokenResponse = tokenResponse;
    }

    public String getSmsId() {
        return mSmsId;
    }

    public void setSmsId(String smsId) {
        this.mSmsId = smsId;
    }

    public String getSmsCode() {
        return mSmsCode;
    }

    public void setSmsCode(String smsCode) {
        this.mSmsCode = smsCode;
    }
}
