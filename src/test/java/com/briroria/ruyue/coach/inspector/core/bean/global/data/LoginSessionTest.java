/*
 * Checks LoginInfo.isExpired with the token expiry given as epoch seconds in a String. A token
 * expiring 60 s from now is valid, one expiring this very second already counts as expired, and a
 * missing token is expired.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.data;

import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetTokenResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Token expiry (epoch seconds, inclusive).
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
        // Wall-clock seconds, the unit the expiry string is in.
        long now = System.currentTimeMillis() / 1000;
        assertFalse(login(now + 60).isExpired());
        assertTrue(login(now).isExpired());
        assertTrue(new LoginInfo("sms-id", "1234", null).isExpired());
    }
}
