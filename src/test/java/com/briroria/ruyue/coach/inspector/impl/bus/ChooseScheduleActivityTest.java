/*
 * Tests the schedule screen reached from the station screen. It checks the two status tabs,
 * paging, pull to refresh, the line-filter dialog, tapping a schedule and leaving the screen.
 * Setup starts the shared stub server, stores a login, picks the station on the station screen and
 * waits until the first page of five rows is bound. The helpers read one column from the laid-out
 * rows, click with a one-second pause to get past the screen's double-click guard, and open, read,
 * toggle and confirm the line dialog. Teardown destroys every screen the test opened.
 */
package com.briroria.ruyue.coach.inspector.impl.bus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.briroria.ruyue.coach.inspector.AppTestSupport;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.InspectorCache;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The schedule screen (ChooseScheduleActivity) of Central Station (S01), chosen on
 * the station screen after a signed-in start. S01 has 9 schedules on lines L01 (Central - Airport)
 * and L02 (Central - Lakeside); the server pages them by 5, sorted by time.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseScheduleActivityTest {

    /**
     * Holds the station screen and every screen opened after it, all destroyed in teardown.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * The schedule screen's controller. One test restarts it to cover coming back from the ticket
     * screen.
     */
    private ActivityController<? extends Activity> controller;
    private Activity screen;
    /**
     * The schedule RecyclerView. Only its laid-out children can be read, not every row the adapter
     * holds.
     */
    private RecyclerView list;

    @Before
    public void openCentralStationSchedules() throws Exception {
        // Starts or reuses the shared stub server before anything talks to it.
        AppTestSupport.server();
        AppTestSupport.storeLogin();
        Activity station = AppTestSupport.stationScreen(screens);
        Spinner spinner = station.findViewById(R.id.ry_main_spinner_station);
        // The station spinner is filled from a reply, so the test waits for its adapter before
        // choosing an entry.
        AppTestSupport.waitUntil(() -> spinner.getAdapter() != null);
        // Picks the second spinner entry. The idle that follows lets the selection listener run
        // before the confirm click reads the choice.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        station.findViewById(R.id.ry_main_btn_sure_opt).performClick();
        controller = AppTestSupport.next(station);
        screens.add(controller);
        screen = controller.get();
        list = screen.findViewById(R.id.ry_common_brv_content);
        // The first page holds five rows, which is the page size the server uses.
        AppTestSupport.waitUntil(() -> count() == 5);
    }

    @After
    public void destroyScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
    }

    private int count() {
        // Returns 0 until an adapter is set, so waits can start before the first reply arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts of one column of the rows laid out, top to bottom. */
    private List<String> column(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows without the view, such as a footer, are skipped, so the list can be shorter
            // than getChildCount.
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private void click(int id) {
        // The screen's buttons ignore a second click within 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
    }

    @Test
    public void schedulesShowUnderTwoTabsAndPullToRefreshReloads() {
        TextView notDeparted = screen.findViewById(R.id.ry_bus_tv_tab_un_complete);
        TextView departed = screen.findViewById(R.id.ry_bus_tv_tab_complete);
        assertEquals(new HashSet<>(Collections.singletonList("Checking in")),
                new HashSet<>(column(R.id.ry_item_tv_schedule_status)));
        // The tab being shown is disabled and the other one is enabled. Both flip when the tab
        // changes.
        assertFalse(notDeparted.isEnabled());
        assertTrue(departed.isEnabled());

        click(R.id.ry_bus_tv_tab_complete);
        AppTestSupport.waitUntil(() -> column(R.id.ry_item_tv_schedule_status).contains("Departed"));
        assertEquals(new HashSet<>(Collections.singletonList("Departed")),
                new HashSet<>(column(R.id.ry_item_tv_schedule_status)));
        assertTrue(notDeparted.isEnabled());
        assertFalse(departed.isEnabled());

        click(R.id.ry_bus_tv_tab_un_complete);
        AppTestSupport.waitUntil(() -> column(R.id.ry_item_tv_schedule_status).contains("Checking in"));
        // Scrolling to the last row of page 1 binds it, and that asks the server for the next
        // page.
        list.scrollToPosition(4);
        AppTestSupport.waitUntil(() -> count() > 5);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Pull to refresh drops the pages loaded later and loads page 1 again, so the count falls
        // back to five.
        AppTestSupport.pullToRefresh(screen);
        AppTestSupport.waitUntil(() -> count() == 5);
    }

    @Test
    public void loadMoreFetchesNextPagesAndEachTabKeepsItsOwn() {
        List<String> firstPage = column(R.id.ry_item_tv_schedule_station);
        // The rows laid out hold page 1; the last row's binding asks for page 2, then for page 3,
        // which comes back empty.
        list.scrollToPosition(4);
        AppTestSupport.waitUntil(() -> count() > 5);
        int notDeparted = count();
        // Scrolls to the last loaded row, so the laid-out rows come from the later pages.
        list.scrollToPosition(notDeparted - 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lastRows = column(R.id.ry_item_tv_schedule_station);
        // The last row is not from page 1, which shows that later pages were added and not the
        // first page again.
        assertFalse(firstPage.contains(lastRows.get(lastRows.size() - 1)));
        // No row appears twice among the laid-out rows.
        assertEquals(lastRows.size(), new HashSet<>(lastRows).size());

        click(R.id.ry_bus_tv_tab_complete);
        AppTestSupport.waitUntil(() -> column(R.id.ry_item_tv_schedule_status).contains("Departed"));
        // The two tabs together hold all nine schedules. For example, seven not departed plus two
        // departed makes nine.
        assertEquals(9, notDeparted + count());

        click(R.id.ry_bus_tv_tab_un_complete);
        AppTestSupport.waitUntil(() -> column(R.id.ry_item_tv_schedule_status).contains("Checking in"));
        // Returning to the first tab shows the rows it had already loaded, without going back to
        // page 1.
        assertEquals(notDeparted, count());
    }

    /**
     * Set by openLines. The line helpers below read the dialog from here.
     */
    private Dialog lines;

    private void openLines() {
        click(R.id.ry_bus_tv_filter);
        // Waits for a showing dialog that holds the line list, so a dialog left over from earlier
        // does not match.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ry_bus_lv_dialog_line) != null);
        lines = ShadowDialog.getLatestDialog();
        // Lets the list lay out its rows before the helpers read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog's title, then each row's name and switch. */
    private List<String> lineRows() {
        List<String> rows = new ArrayList<>();
        rows.add(((TextView) lines.findViewById(R.id.ry_bus_tv_dialog_line_num)).getText().toString());
        ListView view = lines.findViewById(R.id.ry_bus_lv_dialog_line);
        for (int i = 0; i < view.getChildCount(); i++) {
            ImageView toggle = view.getChildAt(i).findViewById(R.id.ry_bus_iv_item_line);
            // Whether a switch is on is read from the resource its drawable was created from.
            boolean on = shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.ry_ic_bus_switch_checked;
            rows.add(((TextView) view.getChildAt(i).findViewById(R.id.ry_bus_tv_item_line_name)).getText()
                    + (on ? " on" : " off"));
        }
        return rows;
    }

    /**
     * Row 0 is the "All lines" entry, and rows 1 and 2 are the two lines.
     */
    private void toggle(int row) {
        ListView view = lines.findViewById(R.id.ry_bus_lv_dialog_line);
        view.getChildAt(row).findViewById(R.id.ry_bus_iv_item_line).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirmLines() {
        // Waits out the one-second guard, and resets the toasts so an older "Lines updated" toast
        // cannot satisfy the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        lines.findViewById(R.id.ry_bus_tv_dialog_sure).performClick();
        AppTestSupport.waitUntil(() -> "Lines updated".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lines.isShowing());
    }

    @Test
    public void lineFilterSendsTheDisabledLinesAndTheListReloadsWithoutThem() {
        openLines();
        assertEquals(Arrays.asList("Lines (2 on)", "All lines on", "Central - Airport on", "Central - Lakeside on"),
                lineRows());
        // Switches off the third row, Central - Lakeside.
        toggle(2);
        confirmLines();
        AppTestSupport.waitUntil(() -> !column(R.id.ry_item_tv_schedule_line).contains("Central - Lakeside"));
        assertEquals(new HashSet<>(Collections.singletonList("Central - Airport")),
                new HashSet<>(column(R.id.ry_item_tv_schedule_line)));

        // The server keeps L02 off; switching "all" on sends no line and brings L02 back.
        openLines();
        assertEquals(Arrays.asList("Lines (1 on)", "All lines off", "Central - Airport on", "Central - Lakeside off"),
                lineRows());
        // Turning on "all" switches every line back on.
        toggle(0);
        confirmLines();
        AppTestSupport.waitUntil(() -> column(R.id.ry_item_tv_schedule_line).contains("Central - Lakeside"));
    }

    @Test
    public void theAllEntryFollowsTheLinesAndTheLinesFollowIt() {
        openLines();
        // Switching one line off turns the "all" entry off and lowers the count in the title.
        toggle(1);
        assertEquals(Arrays.asList("Lines (1 on)", "All lines off", "Central - Airport off", "Central - Lakeside on"),
                lineRows());
        // With every line on again, the "all" entry turns itself back on.
        toggle(1);
        assertEquals(Arrays.asList("Lines (2 on)", "All lines on", "Central - Airport on", "Central - Lakeside on"),
                lineRows());
        // Switching "all" off turns every line off, and the title shows 0.
        toggle(0);
        assertEquals(Arrays.asList("Lines (0 on)", "All lines off", "Central - Airport off", "Central - Lakeside off"),
                lineRows());
        toggle(0);
        assertEquals(Arrays.asList("Lines (2 on)", "All lines on", "Central - Airport on", "Central - Lakeside on"),
                lineRows());

        // Cancel closes the dialog and sends nothing.
        toggle(2);
        // Waits out the click guard before pressing cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        lines.findViewById(R.id.ry_bus_tv_dialog_cancel).performClick();
        assertFalse(lines.isShowing());
        openLines();
        // The third line is on again after reopening, because cancel sent nothing to the server.
        assertEquals("Central - Lakeside on", lineRows().get(3));
    }

    @Test
    public void tappingAScheduleSavesItAndOpensItsTicketsAndBackClearsTheChoice() throws Exception {
        // Loads page 2 and then scrolls back, so the first row is laid out and its text can be
        // read.
        list.scrollToPosition(4);
        AppTestSupport.waitUntil(() -> count() > 5);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        String first = column(R.id.ry_item_tv_schedule_station).get(0);
        list.getChildAt(0).performClick();
        InspectorCache cache = AppHolder.getAppInfo().getInspectorCache();
        // The click saves the tapped schedule in InspectorCache, and its name matches the row's
        // text.
        assertEquals(first, cache.getScheduleDetail().getSchName());
        ActivityController<? extends Activity> tickets = AppTestSupport.next(screen);
        screens.add(tickets);
        assertEquals(FastCheckActivity.class, tickets.get().getClass());
        // A schedule from the not-departed tab opens the ticket screen with KEY_IS_DEPART set to
        // false.
        assertFalse(tickets.get().getIntent().getBooleanExtra("KEY_IS_DEPART", true));

        // Back from the ticket screen: the list reloads from page 1.
        controller.pause().stop();
        tickets.pause().stop().destroy();
        screens.remove(tickets);
        // Coming back to the schedule screen loads the list again from page 1.
        controller.restart().resume();
        AppTestSupport.waitUntil(() -> count() == 5);

        click(R.id.ry_bus_tv_tab_complete);
        AppTestSupport.waitUntil(() -> column(R.id.ry_item_tv_schedule_status).contains("Departed"));
        list.getChildAt(0).performClick();
        assertEquals("Departed", cache.getScheduleDetail().getScheduleStatus());
        // Read from the started intent, so no second ticket screen is built.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(FastCheckActivity.class.getName(), intent.getComponent().getClassName());
        // A departed schedule opens the ticket screen with KEY_IS_DEPART set to true.
        assertTrue(intent.getBooleanExtra("KEY_IS_DEPART", false));

        // The back key finishes the screen and clears both the saved station and the saved
        // schedule.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertNull(cache.getStationDetail());
        assertNull(cache.getScheduleDetail());
    }

    @Test
    public void theInfoIconShowsTheScheduleMessageAndTheBackIconCloses() {
        Map<String, String> messages = new HashMap<>();
        messages.put("K1001 to Airport", "Luggage over 20 kg goes in the hold.");
        messages.put("K1005 to Airport", "Extra coach added for the holiday.");
        // Loads page 2 so that rows with and without messages are laid out together.
        list.scrollToPosition(4);
        AppTestSupport.waitUntil(() -> count() > 5);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = column(R.id.ry_item_tv_schedule_station);
        int row = -1;
        for (int i = 0; i < names.size(); i++) {
            View info = list.getChildAt(i).findViewById(R.id.ry_item_iv_schedule_info);
            // The info icon is shown exactly on the rows whose schedule has a message.
            assertEquals(messages.containsKey(names.get(i)), info.getVisibility() == View.VISIBLE);
            // Remembers the first row that shows an icon. Row stays -1 only if no laid-out row has
            // a message.
            if (row < 0 && info.getVisibility() == View.VISIBLE) {
                row = i;
            }
        }
        list.getChildAt(row).findViewById(R.id.ry_item_iv_schedule_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = AppTestSupport.visibleTexts(dialog.getWindow().getDecorView());
        // The dialog shows the heading and that schedule's message.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Notice", messages.get(names.get(row)))));
        dialog.dismiss();

        // The back icon finishes the screen, and the saved station is cleared as it is with the
        // back key.
        click(R.id.ry_bus_iv_back);
        assertTrue(screen.isFinishing());
        assertNull(AppHolder.getAppInfo().getInspectorCache().getStationDetail());
    }
}
