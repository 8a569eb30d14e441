/*
 * Tests the logout dialog and the back key on MainActivity, the station screen. Setup stores a
 * login before launch, so once permissions are granted the splash goes straight to the station,
 * and the test waits until the inspector's name shows in the loaded view. Logout goes through a
 * SweetAlert dialog whose confirm and cancel buttons are clicked directly. Every opened screen is
 * kept in screens for teardown.
 */
package com.briroria.ruyue.coach.inspector.impl.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.AppTestSupport;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logout from the station screen (MainActivity), and back there; reached with a stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Activity station;

    @Before
    public void openStationScreen() throws Exception {
        AppTestSupport.server();
        // Has to come before launch, because the splash reads the stored login to choose between
        // the station and the login screen.
        AppTestSupport.storeLogin();
        screens.add(AppTestSupport.launch());
        Activity splash = screens.get(0).get();
        AppTestSupport.grantPermissions(splash);
        screens.add(AppTestSupport.next(splash));
        station = screens.get(1).get();
        // Waits for the station data to load; the name only appears once the app's request has
        // returned.
        AppTestSupport.waitUntil(() -> AppTestSupport.visibleTexts(station.getWindow().getDecorView()).contains("Li Wei"));
    }

    @After
    public void destroyScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
    }

    private Dialog tapLogout() {
        station.findViewById(R.id.ry_main_btn_logout_opt).performClick();
        // The click should show a dialog at once; getLatestDialog returns it so its buttons can be
        // reached.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("Log out?"));
        return dialog;
    }

    @Test
    public void confirmedLogoutBringsBackTheLoginScreen() throws Exception {
        tapLogout().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        // After next has taken the started LoginActivity, no further start may be pending, which
        // the next line checks.
        screens.add(AppTestSupport.next(station));
        assertNull(shadowOf(station).getNextStartedActivity());
        Activity login = screens.get(2).get();
        assertEquals(LoginActivity.class, login.getClass());
        // Masks out the one CLEAR_TOP bit, so other flags on the intent do not affect the check.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(station.isFinishing());
        // Logout empties both the stored login and the session's LoginInfo, so a later launch
        // finds no login.
        assertEquals("", AppHolder.getPreferences().get(R.string.ry_sp_user_login_info, ""));
        assertNull(AppHolder.getAppInfo().getUserSession().getLoginInfo());
    }

    @Test
    public void cancelledLogoutStaysSignedIn() {
        tapLogout().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();

        // Idles the main looper so anything the cancel click posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(station).getNextStartedActivity());
        assertFalse(station.isFinishing());
        assertTrue(AppHolder.getAppInfo().getUserSession().isLoggedIn());
    }

    @Test
    public void backSendsTheTaskToTheBackground() {
        station.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        station.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(station).isTaskMovedToBack());
        assertFalse(station.isFinishing());
    }
}
