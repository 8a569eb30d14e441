/*
 * Tests the ticket list of one schedule against a stub ApiServer started for each test. It covers
 * the two tabs, merging on reload, checking in and recovering tickets, calling the driver and
 * passengers, departing, and replies that arrive late or without rows. The static helpers are also
 * used by CheckTicketTest, and they must run in order. startOwnServer points the app at a new
 * server through the ry.api.base.url property. signIn logs in and saves the station and schedule
 * in InspectorCache. open builds the screen with the intent a schedule tap sends. closeAll
 * destroys the screens and points the app back at the shared server. call and Reply turn an
 * asynchronous protocol request into a plain return value by waiting on the main looper.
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
import android.widget.TextView;

import com.briroria.ruyue.coach.client.lib_net.BaseProtocol;
import com.briroria.ruyue.coach.inspector.AppTestSupport;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonRequest;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.InspectorCache;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.CheckInRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.GetTokenRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.ScheduleListRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.SendSmsRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.CheckInResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetStationsResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetTokenResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.ScheduleListResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.SendSmsResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.ScheduleDetail;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.StationDetail;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.BaseJsonCallback;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.CheckInProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.GetStationsProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.GetTokenProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.ScheduleListProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.SendSmsProtocol;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter.FastCheckPresenter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import stubs.apiserver.ApiServer;

import static com.briroria.ruyue.coach.inspector.AppTestSupport.visibleTexts;
import static com.briroria.ruyue.coach.inspector.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ticket list of a schedule: reached signed in, with the station and schedule
 * saved as their screens save them, and opened with the intent a schedule tap sends.
 */
@RunWith(RobolectricTestRunner.class)
public class FastCheckTest {

    /**
     * This test's own server, so the check-ins, sales and departures of one test never reach
     * another.
     */
    private ApiServer server;
    /**
     * Every screen opened, destroyed by closeAll newest first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void ownServer() throws Exception {
        server = startOwnServer();
    }

    @After
    public void closeScreens() throws Exception {
        closeAll(screens, server);
    }

    @Test
    public void listsTheTicketsUnderTwoTabs() throws Exception {
        signIn(server, "S01", "K1001", false);
        Activity list = open(screens, false);
        // Each tab label carries its count: three tickets not yet checked and one already checked.
        assertEquals("Unchecked (3)", text(list, R.id.ry_bus_tv_tab_un_check));
        assertEquals("Checked (1)", text(list, R.id.ry_bus_tv_tab_check));
        assertEquals(Arrays.asList("Wang Fang", "Lin Hui", ""), names(list));
        list.findViewById(R.id.ry_bus_tv_tab_check).performClick();
        assertEquals(Collections.singletonList("Tang Yu"), names(list));
    }

    @Test
    public void reloadMergesOnlyWhatChangedIntoTheLoadedTickets() throws Exception {
        signIn(server, "S01", "K1001", false);
        Activity list = open(screens, false);
        // A new ticket is sold on the server after the list has loaded.
        server.addTicket(soldTicket());
        // Checks in ticket 12342 through the protocol directly, without the screen, so the list
        // only learns of it on reload.
        CheckInRequest elsewhere = new CheckInRequest();
        elsewhere.setTicketNo("12342");
        elsewhere.setStationCode("S01");
        elsewhere.setSchCode("K1001");
        call(new CheckInProtocol(), elsewhere, new Reply<BaseJsonResponse<CheckInResponse>>() { });

        AppTestSupport.pullToRefresh(list);
        // Waits for the checked count to rise from 1 to 2 after the reload.
        waitUntil(() -> text(list, R.id.ry_bus_tv_tab_check).equals("Checked (2)"));
        // the changed rows come first, the kept ones follow, and no stale copy stays behind
        assertEquals(Arrays.asList("Xu Lan", "Wang Fang", ""), names(list));
        list.findViewById(R.id.ry_bus_tv_tab_check).performClick();
        // The ticket checked from outside now appears under the checked tab, together with the one
        // that was already there.
        assertEquals(Arrays.asList("Lin Hui", "Tang Yu"), names(list));
    }

    @Test
    public void checksAListedTicketAndRecoversItThroughTheConfirmDialog() throws Exception {
        signIn(server, "S01", "K1001", false);
        Activity list = open(screens, false);
        // The check icon on the first row asks for confirmation, and the dialog names that
        // passenger.
        row(list, 0, R.id.ry_item_iv_fast_check_child_check).performClick();
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).toString().contains("Wang Fang"));
        confirm();
        waitUntil(() -> text(list, R.id.ry_bus_tv_tab_check).equals("Checked (2)"));
        assertEquals(Arrays.asList("Lin Hui", ""), names(list));
        // A newly opened list shows the same count, so the change was made on the server and not
        // only on the screen.
        assertEquals("Checked (2)", text(open(screens, false), R.id.ry_bus_tv_tab_check));

        list.findViewById(R.id.ry_bus_tv_tab_check).performClick();
        assertEquals(Arrays.asList("Wang Fang", "Tang Yu"), names(list));
        // A long press on a checked row asks whether to recover it. Confirming moves the ticket
        // back to unchecked.
        item(list, 0).performLongClick();
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).toString().contains("Wang Fang"));
        confirm();
        waitUntil(() -> text(list, R.id.ry_bus_tv_tab_check).equals("Checked (1)"));
        assertEquals(Collections.singletonList("Tang Yu"), names(list));
        assertEquals("Checked (1)", text(open(screens, false), R.id.ry_bus_tv_tab_check));
    }

    @Test
    public void contactsDriverAndPassengerThroughTheDialer() throws Exception {
        signIn(server, "S01", "K1001", false);
        Activity list = open(screens, false);
        list.findViewById(R.id.ry_bus_iv_call_driver).performClick();
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).contains("Call Wang Jun (13700000013)?"));
        confirm();
        // Confirming the call starts the dialer with a tel: URI and does not place the call.
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000013", dial.getDataString());

        row(list, 1, R.id.ry_item_iv_fast_check_child_call).performClick();
        confirm();
        assertEquals("tel:13700000104", shadowOf(list).getNextStartedActivity().getDataString());
        // Row 2 has no number to call, so a toast appears and no dialog opens.
        row(list, 2, R.id.ry_item_iv_fast_check_child_call).performClick();
        assertEquals(list.getString(R.string.ry_bus_fast_check_query_call_client_empty_hint),
                ShadowToast.getTextOfLatestToast());

        // Schedule K1003 has no driver, so the driver icon shows a toast and starts no activity.
        signIn(server, "S01", "K1003", false);
        Activity noDriver = open(screens, false);
        noDriver.findViewById(R.id.ry_bus_iv_call_driver).performClick();
        assertEquals(list.getString(R.string.ry_bus_fast_check_query_call_driver_empty_hint),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noDriver).getNextStartedActivity());
    }

    @Test
    public void departsOnTheServerAndThenRefusesTicketActions() throws Exception {
        signIn(server, "S01", "K1001", false);
        Activity list = open(screens, false);
        // The back key first asks for confirmation, and cancel keeps the screen open.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog().isShowing());
        dialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertFalse(list.isFinishing());

        // Depart hides its own button once the server has accepted the departure.
        list.findViewById(R.id.ry_bus_btn_schedule_depart).performClick();
        waitUntil(() -> list.getString(R.string.ry_bus_fast_check_depart_success_hint)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, list.findViewById(R.id.ry_bus_btn_schedule_depart).getVisibility());
        // The schedule is now in the server's departed list.
        assertTrue(schedules("S01", "1").containsKey("K1001"));

        String refused = list.getString(R.string.ry_bus_fast_check_depart_forbid_opt_hint);
        // After departure, each ticket action and the driver call show the refusal toast instead
        // of a dialog.
        row(list, 0, R.id.ry_item_iv_fast_check_child_check).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        list.findViewById(R.id.ry_bus_iv_call_driver).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        // Once the schedule has departed, back finishes the screen without asking.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
    }

    @Test
    public void lateOrRowlessRepliesKeepTheListAndClosingMidRequestTakesTheDialog() throws Exception {
        signIn(server, "S01", "K1001", false);
        // A server that answers each call only when the test hands it the reply.
        MockWebServer slow = new MockWebServer();
        slow.start();
        // The property is restored by closeAll in teardown, not by the finally block.
        System.setProperty("ry.api.base.url", "http://" + slow.getHostName() + ":" + slow.getPort());
        try {
            // This screen is not added to screens, because the test destroys it itself below.
            ActivityController<FastCheckActivity> screen = Robolectric.buildActivity(FastCheckActivity.class,
                    FastCheckPresenter.newIntent(RuntimeEnvironment.getApplication(), false)).setup();
            Activity list = screen.get();
            // A tab tapped before the tickets come shows none.
            list.findViewById(R.id.ry_bus_tv_tab_check).performClick();
            // Before any reply arrives the tab shows a count of 0.
            assertEquals("Checked (0)", text(list, R.id.ry_bus_tv_tab_check));
            // Sends the first reply, with one unchecked row and one checked row.
            slow.enqueue(tickets("[" + row("RY1", "Wang Fang", "0") + ", " + row("RY2", "Tang Yu", "1") + "]"));
            waitUntil(() -> text(list, R.id.ry_bus_tv_tab_check).equals("Checked (1)"));

            // A reload with nothing new may come without rows: the loaded tickets stay.
            RecyclerView.Adapter<?> loaded = laidOut(list).getAdapter();
            // A reply whose Rows is null still replaces the adapter, and the tickets loaded
            // earlier stay on the tabs.
            slow.enqueue(tickets("null"));
            AppTestSupport.pullToRefresh(list);
            waitUntil(() -> laidOut(list).getAdapter() != loaded);
            assertEquals("Unchecked (1)", text(list, R.id.ry_bus_tv_tab_un_check));
            assertEquals(Collections.singletonList("Tang Yu"), names(list));

            // Closed while a recovery is on its way, the screen takes the loading dialog with it.
            item(list, 0).performLongClick();
            Dialog question = dialog();
            confirm();
            // Waits for a dialog other than the question, which is the loading dialog shown while
            // the request waits for a reply.
            waitUntil(() -> dialog() != question && dialog().isShowing());
            Dialog loading = dialog();
            list.finish();
            screen.pause().stop().destroy();
            // Destroying the screen dismisses the loading dialog even though no reply ever came.
            assertFalse(loading.isShowing());
        } finally {
            slow.shutdown();
        }
    }

    /** A ticket list reply as the server sends it, with the given rows. */
    private static MockResponse tickets(String rows) {
        // The envelope the app's protocols read. The given rows go under data.Rows, and rows can
        // be the JSON text null.
        return new MockResponse().setBody("{\"Success\": true, \"Errcode\": 0, \"Errmsg\": \"\", \"data\":"
                + " {\"MaxRowId\": \"2\", \"LastUpdateTime\": \"1\", \"Rows\": " + rows + "}}");
    }

    private static String row(String ticketNo, String name, String status) {
        // Every row shares the same RowId, mobile number, type and id fields. Only the ticket
        // number, name and status change.
        return "{\"RowId\": \"1\", \"TicketNo\": \"" + ticketNo + "\", \"Name\": \"" + name + "\", \"Mobile\": \"13700000101\","
                + " \"Type\": \"\u5168\u7968\", \"IdType\": \"2\", \"IdNum\": \"G1234567\", \"Status\": \"" + status + "\"}";
    }

    // ---- shared with CheckTicketTest ----

    /** A server of its own per test, as tickets get checked, sold and departed; the shared one is put back after. */
    static ApiServer startOwnServer() throws Exception {
        // Calling server() first makes sure the shared server exists, so closeAll can point the
        // app back at it.
        AppTestSupport.server();
        // Port 0 takes a free port, and the data comes from the default data file, so every test
        // starts from the same tickets.
        ApiServer own = ApiServer.start(0, Paths.get(ApiServer.DEFAULT_DATA_FILE));
        System.setProperty("ry.api.base.url", own.getBaseUrl());
        return own;
    }

    static void closeAll(List<ActivityController<?>> screens, ApiServer own) throws Exception {
        // Reverses the list in place so the screens opened last are destroyed first.
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        // The URL is switched back before this server stops, so no later request is sent to the
        // stopped server.
        System.setProperty("ry.api.base.url", AppTestSupport.server().getBaseUrl());
        own.stop();
    }

    /** Signs in with a code from the server's SMS, then saves the station and schedule as their screens do. */
    static void signIn(ApiServer server, String station, String schCode, boolean departed) {
        SendSmsRequest sms = new SendSmsRequest();
        sms.setMobile("13700000001");
        // Asks the server to send an SMS to the inspector's number. The reply carries the id that
        // the token request needs.
        String smsId = call(new SendSmsProtocol(), sms, new Reply<BaseJsonResponse<SendSmsResponse>>() { })
                .getData().getSmsId();
        // Takes the four-digit code out of the last SMS the server recorded. find has to succeed
        // before group can be read.
        Matcher code = Pattern.compile("code is (\\d{4})").matcher(server.getLastSms("13700000001"));
        code.find();
        GetTokenRequest token = new GetTokenRequest();
        token.setSmsId(smsId);
        token.setSmsCode(code.group(1));
        // Stores the session from the token reply, as a real login would.
        AppHolder.getAppInfo().getUserSession().login(smsId, code.group(1),
                call(new GetTokenProtocol(), token, new Reply<BaseJsonResponse<GetTokenResponse>>() { }).getData());

        InspectorCache cache = AppHolder.getAppInfo().getInspectorCache();
        GetStationsResponse stations = call(new GetStationsProtocol(), new BaseJsonRequest(),
                new Reply<BaseJsonResponse<GetStationsResponse>>() { }).getData();
        // Saves the station whose code matches, along with the whole station reply.
        for (StationDetail detail : stations.getStationDetails()) {
            if (detail.getStationCode().equals(station)) {
                cache.saveStationInfo(stations, detail);
            }
        }
        // Status "1" means departed and "2" means not departed. Only page 1 is searched, so a
        // schedule on a later page would be saved as null.
        cache.saveScheduleDetail(schedules(station, departed ? "1" : "2").get(schCode));
    }

    /** Opens the ticket list with the intent a schedule tap sends, once its tickets are shown. */
    static Activity open(List<ActivityController<?>> screens, boolean departed) {
        // setup runs create, start and resume in order.
        ActivityController<FastCheckActivity> screen = Robolectric.buildActivity(FastCheckActivity.class,
                FastCheckPresenter.newIntent(RuntimeEnvironment.getApplication(), departed)).setup();
        screens.add(screen);
        // The label shows a count in brackets only after the tickets have been loaded.
        waitUntil(() -> text(screen.get(), R.id.ry_bus_tv_tab_un_check).contains("("));
        return screen.get();
    }

    /**
     * Keeps the reply of one request; T is the whole reply type, which BaseJsonCallback reads from
     * here.
     */
    abstract static class Reply<T extends BaseJsonResponse<?>> extends BaseJsonCallback<T> {
        /**
         * Stays null until onSuccess runs. call waits for it, and onSuccess is the only place it
         * is set.
         */
        T body;

        @Override
        public void onSuccess(T body) {
            this.body = body;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends BaseJsonResponse<?>> T call(BaseProtocol protocol, Object request, Reply<T> reply) {
        protocol.request(request, reply);
        waitUntil(() -> reply.body != null);
        return reply.body;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        // The latest dialog, which may already have been dismissed, so callers check isShowing
        // themselves.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the confirm button of the latest dialog, whichever dialog that is.
     */
    static void confirm() {
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** The first page of the station's schedules of a status ("1" departed, "2" not), by code. */
    private static Map<String, ScheduleDetail> schedules(String station, String status) {
        ScheduleListRequest request = new ScheduleListRequest();
        request.setStationCode(station);
        request.setStatus(status);
        request.setPage("1");
        Map<String, ScheduleDetail> schedules = new HashMap<>();
        // Keyed by schedule code, so a code that appears twice keeps its last row.
        for (ScheduleDetail detail : call(new ScheduleListProtocol(), request,
                new Reply<BaseJsonResponse<ScheduleListResponse>>() { }).getData().getScheduleDetails()) {
            schedules.put(detail.getSchCode(), detail);
        }
        return schedules;
    }

    /** A ticket sold after the list was loaded (keys as in the server's data file). */
    private static JsonObject soldTicket() {
        // Gson's JsonParser is lenient and accepts single quotes, which keeps the literal
        // readable.
        return JsonParser.parseString("{'TicketNo': 'RY1001000009', 'ShortTicketNo': '12349', 'SchCode': 'K1001',"
                + " 'SchStationCode': 'S01', 'GetOff': 'Airport', 'Name': 'Xu Lan', 'Mobile': '13700000199',"
                + " 'Type': '\u5168\u7968', 'HaveChilden': '0', 'IdType': '2', 'IdNum': 'G1234567', 'Status': '0'}")
                .getAsJsonObject();
    }

    /** The shown list after a layout pass (a frame's worth of the clock). */
    private static RecyclerView laidOut(Activity activity) {
        // Idles 100 ms so the list finishes its layout before children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.findViewById(R.id.ry_common_brv_content);
    }

    private static List<String> names(Activity activity) {
        RecyclerView list = laidOut(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a name view are skipped.
            TextView name = list.getChildAt(i).findViewById(R.id.ry_item_tv_fast_check_child_passenger_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static View item(Activity activity, int position) {
        // The position must be laid out. Otherwise findViewHolderForAdapterPosition returns null
        // and this line throws.
        return laidOut(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity activity, int position, int id) {
        // Finds a view inside one laid-out row, such as its check or call icon.
        return item(activity, position).findViewById(id);
    }
}
