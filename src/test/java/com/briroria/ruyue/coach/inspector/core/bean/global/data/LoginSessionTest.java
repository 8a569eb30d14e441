package com.briroria.ruyue.coach.inspector.core.bean.global.data;

import com.briroria.ruyue.coach.inspector.AppTestSupport;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetTokenResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Token expiry (epoch seconds, inclusive) and what the session does with a stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    private static LoginInfo login(long expiresSec) {
        GetTokenResponse token = new GetTokenResponse();
        token.setAccessToken("token");
        token.setExpiresSec(String.valueOf(expiresSec));
        return new LoginInfo("sms-id", "1234", token);
    }

    @Test
    public void tokenExpiresAtItsExpirySecond() {
        long now = System.currentTimeMillis() / 1000;
        assertFalse(login(now + 60).isExpired());
        assertTrue(login(now).isExpired());
        assertTrue(login(now - 1).isExpired());
        assertTrue(new LoginInfo("sms-id", "1234", null).isExpired());
    }

    @Test
    public void storedLoginIsReadBackAndClearedOnceExpired() {
        AppTestSupport.storeLogin(login(System.currentTimeMillis() / 1000 + 60));
        LoginSession valid = new LoginSession();
        assertTrue(valid.isLoggedIn());
        assertEquals("sms-id", valid.getLoginInfo().getSmsId());

        AppTestSupport.storeLogin(login(System.currentTimeMillis() / 1000));
        LoginSession expired = new LoginSession();
        assertEquals("1234", expired.getLoginInfo().getSmsCode());
        assertFalse(expired.isLoggedIn());
        assertNull(expired.getLoginInfo());
        assertEquals("", AppHolder.getPreferences().get(R.string.ry_sp_user_login_info, ""));
    }
}
