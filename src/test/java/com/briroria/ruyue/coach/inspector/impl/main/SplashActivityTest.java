/*
 * Tests the splash screen's permission request and where it routes the user, based on the stored
 * login. Each test starts after the server is up, launches a fresh splash, grants or refuses the
 * four permissions, and follows the started activity with next. Every controller goes into screens
 * for teardown. The stored login is a serialized LoginInfo in preferences; it is set with
 * AppTestSupport.storeLogin and read back through storedLogin, which gives an empty string when
 * nothing is stored.
 */
package com.briroria.ruyue.coach.inspector.impl.main;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.briroria.ruyue.coach.client.lib_utils.io.SerializeUtils;
import com.briroria.ruyue.coach.inspector.AppTestSupport;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.LoginInfo;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetTokenResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen's permissions and where it routes the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        AppTestSupport.server();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
    }

    /**
     * launch and next both add their controller to screens and return the activity of that newest
     * entry.
     */
    private Activity launch() throws Exception {
        screens.add(AppTestSupport.launch());
        return screens.get(screens.size() - 1).get();
    }

    private Activity next(Activity from) throws Exception {
        screens.add(AppTestSupport.next(from));
        return screens.get(screens.size() - 1).get();
    }

    private static String storedLogin() {
        // The empty string is both the default and the value a cleared login leaves, so tests
        // compare against it.
        return (String) AppHolder.getPreferences().get(R.string.ry_sp_user_login_info, "");
    }

    @Test
    public void asksForTheFourPermissionsAndClosesWhenOneIsRefused() throws Exception {
        Activity splash = launch();
        // The first started intent is the permission dialog; taking it here leaves nothing queued,
        // so the final null check sees only what follows the refusal.
        shadowOf(splash).getNextStartedActivity(); // the permission dialog
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The result handed back below has to carry this same request code to be handled as the
        // answer.
        assertEquals(9999, request.requestCode);
        assertEquals(Arrays.asList("android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_SMS"),
                Arrays.asList(request.requestedPermissions));

        // Three permissions granted and READ_SMS denied: one refusal is enough to close the app.
        splash.onRequestPermissionsResult(9999, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals("Permissions refused, the app will close", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // After the refusal the splash starts no further screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void freshInstallGoesToTheLoginScreen() throws Exception {
        Activity splash = launch();
        // No login is stored, so granting the permissions leads to the login screen.
        AppTestSupport.grantPermissions(splash);

        assertEquals(LoginActivity.class, next(splash).getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedValidLoginGoesToTheStationScreen() throws Exception {
        AppTestSupport.storeLogin();
        Activity splash = launch();
        AppTestSupport.grantPermissions(splash);

        Activity station = next(splash);
        assertEquals(MainActivity.class, station.getClass());
        // The stored token is sent: the station list loads with the inspector's name.
        AppTestSupport.waitUntil(() -> AppTestSupport.visibleTexts(station.getWindow().getDecorView()).contains("Li Wei"));
    }

    @Test
    public void expiredTokenIsRefreshedWithTheStoredSmsIdAndCode() throws Exception {
        // storeLogin returns the LoginInfo it stored, so the test can change it and store it
        // again.
        LoginInfo stored = AppTestSupport.storeLogin();
        // Its expiry has come (the clock is the host's; the stand-in still takes the old token).
        stored.getTokenResponse().setExpiresSec(String.valueOf(System.currentTimeMillis() / 1000));
        // The stored copy now expires at the current second, so the splash refreshes the token
        // instead of going straight on.
        AppTestSupport.storeLogin(stored);
        Activity splash = launch();
        AppTestSupport.grantPermissions(splash);

        Activity station = next(splash);
        assertEquals(MainActivity.class, station.getClass());
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        LoginInfo refreshed = (LoginInfo) SerializeUtils.deserialize(storedLogin());
        // The refresh keeps the SMS id and code the login was made with and swaps in a new access
        // token that has not expired.
        assertEquals(stored.getSmsId(), refreshed.getSmsId());
        assertEquals(stored.getSmsCode(), refreshed.getSmsCode());
        assertFalse(refreshed.isExpired());
        assertNotEquals(stored.getTokenResponse().getAccessToken(), refreshed.getTokenResponse().getAccessToken());
        AppTestSupport.waitUntil(() -> AppTestSupport.visibleTexts(station.getWindow().getDecorView()).contains("Li Wei"));
    }

    @Test
    public void refusedRefreshGoesToTheLoginScreen() throws Exception {
        // A hand-made login with expiry 0 and an SMS id the server does not recognise, so the
        // refresh is refused.
        GetTokenResponse old = new GetTokenResponse();
        old.setAccessToken("old");
        old.setExpiresSec("0");
        AppTestSupport.storeLogin(new LoginInfo("unknown-sms-id", "1234", old));
        Activity splash = launch();
        AppTestSupport.grantPermissions(splash);

        assertEquals(LoginActivity.class, next(splash).getClass());
        assertEquals("Session expired, please log in", ShadowToast.getTextOfLatestToast());
        // The refused login is wiped from preferences, so the next launch starts at the login
        // screen.
        assertEquals("", storedLogin());
    }
}
