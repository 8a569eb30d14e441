/*
 * Keeps one in-memory LoginInfo in step with a preferences entry and announces changes on the
 * default EventBus. The constructor restores any stored info, login replaces it, logout clears it,
 * and isLoggedIn clears it once it has expired. A store posts LoginEvent only when serialization
 * yields a non-empty string, and a clear posts LogoutEvent only when a session was present.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.data;

import com.briroria.ruyue.coach.client.lib_utils.io.SerializeUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.LoginEvent;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.LogoutEvent;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetTokenResponse;

import org.greenrobot.eventbus.EventBus;

public class LoginSession {

    private LoginInfo loginInfo = null;

    public LoginSession() {
        loadLoginInfo();
    }

    protected void loadLoginInfo() {
        if (loginInfo == null) {
            String result = (String) AppHolder.getPreferences().get(R.string.ry_sp_user_login_info, "");
            if (!NullPointUtils.isEmpty(result)) {
                // The cast assumes the stored string deserializes to a LoginInfo; any other type
                // throws ClassCastException.
                LoginInfo info = (LoginInfo) SerializeUtils.deserialize(result);
                if (!NullPointUtils.isEmpty(info)) {
                    // Restoring goes through saveLoginInfo, so constructing a session with stored
                    // info rewrites the same entry and also posts LoginEvent.
                    saveLoginInfo(info);
                }
            }
        }
    }

    public boolean isLoggedIn() {
        boolean isLoggedIn = loginInfo != null && !loginInfo.isExpired();
        // This check has a side effect: a present but expired session is cleared, its entry
        // removed and LogoutEvent posted; with no session, logout does nothing.
        if (!isLoggedIn) {
            logout();
        }
        return isLoggedIn;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void login(String smsId, String smsCode, GetTokenResponse response) {
        // Clearing first means replacing an existing session posts LogoutEvent before the new
        // LoginEvent.
        logout();
        saveLoginInfo(new LoginInfo(smsId, smsCode, response));
    }

    private void saveLoginInfo(LoginInfo info) {
        loginInfo = info;

        String res = SerializeUtils.serialize(loginInfo);
        // The field is already set, so if serialization yields nothing the session lives only in
        // memory and no LoginEvent is posted.
        if (!NullPointUtils.isEmpty(res)) {
            AppHolder.getPreferences().put(R.string.ry_sp_user_login_info, res);
            EventBus.getDefault().post(new LoginEvent());
        }
    }

    public void logout() {
        // The null check makes repeated logouts post LogoutEvent only once.
        if (loginInfo != null) {
            loginInfo = null;

            AppHolder.getPreferences().remove(R.string.ry_sp_user_login_info);
            EventBus.getDefault().post(new LogoutEvent());
        }
    }
}
