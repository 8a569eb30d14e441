/*
 * Runs the station screen under Robolectric against the test server from AppTestSupport, after
 * storing a login. The first test waits for the spinner's adapter, which appears only once
 * stations arrive. It then checks the inspector and rows, shows that OK is refused on the
 * placeholder, and picks a real row, which saves its code and opens ChooseScheduleActivity. The
 * second test points the API base URL at a port with no listener, checks that the screen waits
 * without an adapter or dialog, restores the URL and advances the main looper until a retry fills
 * the spinner. Every controller goes into screens so it is destroyed after the test.
 */
package com.briroria.ruyue.coach.inspector.impl.main;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.briroria.ruyue.coach.inspector.AppTestSupport;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.impl.bus.ChooseScheduleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The station screen (MainActivity) after a signed-in start: the inspector and the stations
 * from the server (retried while the server cannot be reached), the placeholder first, and a
 * chosen station saved before the schedule screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StationScreenTest {

    /**
     * Order matters: the first test reads index 2 as the schedule screen, so it relies on
     * stationScreen having added exactly two controllers before it.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * Runs after each test, so no activity created here outlives its test.
     */
    @After
    public void destroyScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
    }

    /**
     * Asks the adapter for a fresh view per row (null convertView) and casts it to TextView, so a
     * row layout that is not a TextView would throw ClassCastException.
     */
    private static List<String> stationRows(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, spinner)).getText().toString());
        }
        return rows;
    }

    @Test
    public void choosingAStationSavesItAndOpensItsSchedules() throws Exception {
        AppTestSupport.server();
        AppTestSupport.storeLogin();
        Activity station = AppTestSupport.stationScreen(screens);
        Spinner spinner = station.findViewById(R.id.ry_main_spinner_station);
        // The adapter is set only after the station load answers, so this waits for the server's
        // data.
        AppTestSupport.waitUntil(() -> spinner.getAdapter() != null);
        assertEquals("Li Wei", ((TextView) station.findViewById(R.id.ry_main_tv_inspector)).getText().toString());
        // Four rows: the placeholder at index 0, then the three stations in server order.
        assertEquals(Arrays.asList("Choose a station", "Central Station", "North Station", "Harbour Station"),
                stationRows(spinner));

        // The placeholder is chosen at first: OK only asks for a station.
        shadowOf(Looper.getMainLooper()).idle();
        // Runs after the looper has delivered any pending selection callback, so the placeholder
        // is the selection OK sees.
        station.findViewById(R.id.ry_main_btn_sure_opt).performClick();
        assertEquals("Please choose a station", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(station).getNextStartedActivity());
        assertNull(AppHolder.getAppInfo().getInspectorCache().getStationDetail());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Index 2 is "North Station", the second station after the placeholder, whose code the
        // next assertion expects to be S02.
        spinner.setSelection(2);
        // Lets the selection callback run before OK reads the choice.
        shadowOf(Looper.getMainLooper()).idle();
        station.findViewById(R.id.ry_main_btn_sure_opt).performClick();
        assertEquals("S02", AppHolder.getAppInfo().getInspectorCache().getStationDetail().getStationCode());
        // The schedule screen's controller is kept in screens, at index 2, so it is destroyed with
        // the rest.
        screens.add(AppTestSupport.next(station));
        Activity schedules = screens.get(2).get();
        assertEquals(ChooseScheduleActivity.class, schedules.getClass());
        // Passes only when the schedule list for the saved station has loaded and shows this trip.
        AppTestSupport.waitUntil(() -> AppTestSupport.visibleTexts(schedules.getWindow().getDecorView())
                .contains("K2001 to Hill Town"));
    }

    @Test
    public void aFailedStationLoadIsRetried() throws Exception {
        // Kept so the URL can be restored, both to let the retries succeed and in the finally
        // block.
        String baseUrl = AppTestSupport.server().getBaseUrl();
        AppTestSupport.storeLogin();
        // Port 0 picks a free port; closing the socket at the end of the try leaves nothing
        // listening there, so every request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("ry.api.base.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            Activity station = AppTestSupport.stationScreen(screens);
            AppTestSupport.waitUntil(() -> "Loading\u2026".equals(ShadowToast.getTextOfLatestToast()));
            Spinner spinner = station.findViewById(R.id.ry_main_spinner_station);
            // No load has succeeded yet, so no adapter has been set.
            assertNull(spinner.getAdapter());
            // The load asks for no loading dialog, since it retries every 100 ms.
            assertNull(ShadowDialog.getLatestDialog());
            // With no station listed yet, OK only asks for one.
            station.findViewById(R.id.ry_main_btn_sure_opt).performClick();
            assertEquals("Please choose a station", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(station).getNextStartedActivity());
            assertNull(AppHolder.getAppInfo().getInspectorCache().getStationDetail());

            // Each failure asks again 100 ms later on the looper's clock, which moves only here.
            System.setProperty("ry.api.base.url", baseUrl);
            // Each pass moves the looper clock 100 ms so that one pending retry can fire;
            // waitUntil repeats this until a retry reaches the restored URL.
            AppTestSupport.waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return spinner.getAdapter() != null;
            });
            // Four rows: the placeholder plus three stations.
            assertEquals(4, spinner.getAdapter().getCount());
            assertTrue(AppTestSupport.visibleTexts(station.getWindow().getDecorView()).contains("Li Wei"));
        } finally {
            // Restored even when an assertion fails, so later tests in the same JVM do not inherit
            // the dead port.
            System.setProperty("ry.api.base.url", baseUrl);
        }
    }
}
