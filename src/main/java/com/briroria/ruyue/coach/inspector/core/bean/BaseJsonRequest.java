/*
 * Json request body that carries the user's access token under the key AccessToken, copied from
 * the login session when the body is built.
 */
package com.briroria.ruyue.coach.inspector.core.bean;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

/**
 * Base request class for json body.
 */
public class BaseJsonRequest extends BaseEntity {

    @SerializedName("AccessToken")
    private String mAccessToken; //用户token

    public BaseJsonRequest() {
        // If no user is logged in, the token field stays null, and the constructor does not touch
        // the login info chain.
        if (AppHolder.getAppInfo().getUserSession().isLoggedIn()) {
            setAccessToken(AppHolder.getAppInfo().getUserSession()
                    .getLoginInfo().getTokenResponse().getAccessToken());
        }
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }
}
