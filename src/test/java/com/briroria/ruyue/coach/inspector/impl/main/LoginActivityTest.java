/*
 * Drives the SMS-code login in Robolectric. Each test starts at the splash screen with permissions
 * granted and steps to the login screen, then works its phone and code fields and its two buttons.
 * The buttons' enabled state and the get-code label show how far the flow has got, so the tests
 * read them after each step and wait with AppTestSupport.waitUntil where the app answers
 * asynchronously. An incoming SMS is simulated by inserting a row into SmsStore, a content
 * provider registered under the "sms" authority, which the app reads through the content resolver.
 * Every activity controller the test opens is kept in screens so teardown can destroy them all.
 */
package com.briroria.ruyue.coach.inspector.impl.main;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.briroria.ruyue.coach.client.lib_utils.io.SerializeUtils;
import com.briroria.ruyue.coach.inspector.AppTestSupport;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SMS-code login on LoginActivity, reached from a fresh install through the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The phone's SMS store, as Telephony.Sms offers it: rows with a body and a date in ms. */
    public static class SmsStore extends ContentProvider {
        /**
         * Opened in onCreate and closed in shutdown; only the calls in between may use it.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null gives an in-memory database with no file, so each test starts with an
            // empty SMS table that is gone once it is closed.
            db = SQLiteDatabase.create(null);
            // The columns match the Telephony.Sms names that receiveSms writes (address, body,
            // date), so its rows insert without any remapping.
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, date INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is not looked at: every path under the authority reads the one sms table,
            // with the caller's projection, filter and sort order passed straight through.
            return db.query("sms", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert("sms", null, values);
            // Notifies observers of the inserted URI, so code that watches the inbox for changes
            // learns of the new row.
            getContext().getContentResolver().notifyChange(uri, null);
            // Returns the given URI with the new row id appended, as a real provider does;
            // SQLiteDatabase.insert gives -1 when the insert fails.
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public void shutdown() {
            db.close();
        }

        /**
         * Only query and insert take part in these tests; the remaining overrides do nothing and
         * report zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Controllers in the order they were opened: splash at index 0, login at 1, and the screen
     * after login at 2 when a test gets that far.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private SmsStore smsStore;
    private Activity login;
    private EditText phone;
    private EditText code;
    private Button getCode;
    private Button logIn;

    @Before
    public void openLoginScreen() throws Exception {
        // Called before any screen opens, so the server the app talks to exists first.
        AppTestSupport.server();
        // Registers the provider under "sms", the authority of Telephony.Sms.Inbox.CONTENT_URI, so
        // the app's SMS reads and the test's inserts reach the same table.
        smsStore = Robolectric.setupContentProvider(SmsStore.class, "sms");
        screens.add(AppTestSupport.launch());
        Activity splash = screens.get(0).get();
        // With no login stored, granting the permissions makes the splash route to LoginActivity,
        // which next collects as screen 1.
        AppTestSupport.grantPermissions(splash);
        screens.add(AppTestSupport.next(splash));
        login = screens.get(1).get();
        phone = login.findViewById(R.id.ry_main_edt_login_phone_num);
        code = login.findViewById(R.id.ry_main_edt_login_code);
        getCode = login.findViewById(R.id.ry_main_btn_login_gain_code);
        logIn = login.findViewById(R.id.ry_main_btn_login_opt);
    }

    @After
    public void destroyScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
        // Closed last, after the screens that may still query it have been destroyed.
        smsStore.shutdown();
    }

    /** A tap: only an enabled button takes it. */
    private static void tap(View button) {
        // The assertion matters because View.performClick runs the listener even on a disabled
        // view; without it a test could pass by clicking a button a user could not tap.
        assertTrue(button.isEnabled());
        button.performClick();
    }

    /** The SMS arrives on the phone: a row in its SMS store. */
    private static void receiveSms(String text) {
        ContentValues row = new ContentValues();
        // The sender stays the same in every test; only the body varies.
        row.put(Telephony.Sms.ADDRESS, "10690000");
        row.put(Telephony.Sms.BODY, text);
        // Stamped with the current time in ms, like a message that has just arrived.
        row.put(Telephony.Sms.DATE, System.currentTimeMillis());
        RuntimeEnvironment.getApplication().getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, row);
    }

    private void requestCode() throws Exception {
        phone.setText(AppTestSupport.PHONE);
        tap(getCode);
        // The request counts as accepted once both hold: get-code is off for its countdown and
        // login is on.
        AppTestSupport.waitUntil(() -> !getCode.isEnabled() && logIn.isEnabled());
    }

    @Test
    public void logsInWithTheCodeTheSmsFillsIn() throws Exception {
        // No phone number has been entered yet, so get-code starts off.
        assertFalse(getCode.isEnabled());
        phone.setText(AppTestSupport.PHONE);
        assertTrue(getCode.isEnabled());
        assertFalse(logIn.isEnabled());

        tap(getCode);
        AppTestSupport.waitUntil(logIn::isEnabled);
        assertFalse(getCode.isEnabled());
        // The label shows the seconds left, starting at 59 right after the tap.
        assertEquals("59", getCode.getText().toString());

        // Another number stands before the code; only a 4-digit number of its own is the code.
        String sms = AppTestSupport.server().getLastSms(AppTestSupport.PHONE);
        // Example: a body "Ref 778899: …" puts a six-digit number ahead of the code; the field
        // must still receive the code, not 7788 taken from that prefix.
        receiveSms("Ref 778899: " + sms);
        AppTestSupport.waitUntil(() -> code.getText().length() > 0);
        // The expected value is the first four-digit run in the server's own text, which has no
        // prefix, so the prefix can never be matched here.
        Matcher sent = Pattern.compile("\\d{4}").matcher(sms);
        // find must run before group; the same match is used again after login to check the stored
        // code.
        sent.find();
        assertEquals(sent.group(), code.getText().toString());

        tap(logIn);
        // A successful login starts the next screen; next collects it as screen 2.
        screens.add(AppTestSupport.next(login));
        assertEquals(MainActivity.class, screens.get(2).get().getClass());
        assertTrue(login.isFinishing());
        assertTrue(AppHolder.getAppInfo().getUserSession().isLoggedIn());
        // Reads back the LoginInfo the app serialized into preferences, to check the code and
        // token it kept.
        LoginInfo stored = (LoginInfo) SerializeUtils.deserialize((String) AppHolder.getPreferences()
                .get(R.string.ry_sp_user_login_info, ""));
        assertEquals(sent.group(), stored.getSmsCode());
        assertFalse(stored.isExpired());
    }

    @Test
    public void getCodeCountsDownSixtySecondsBeforeItCanBeTappedAgain() throws Exception {
        requestCode();
        assertEquals("59", getCode.getText().toString());

        // One tick a second (the looper's clock may run a few ms late on a tick, as a phone's).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(getCode.getText().toString().matches("[1-9][0-9]?"));
        assertFalse(getCode.isEnabled());

        // 62 seconds in all goes past the 60-second countdown even with late ticks, so the label
        // is reset and the button is on again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Get code", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        // Five more seconds show that the countdown has stopped and has not started over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Get code", getCode.getText().toString());
    }

    @Test
    public void onlyAValidPhoneEnablesGetCodeAndChangingItDropsTheCode() throws Exception {
        // An eleven-digit number that the app does not accept, so get-code stays off.
        phone.setText("12700000001");
        assertFalse(getCode.isEnabled());

        requestCode();
        code.setText("1234");
        // This edit leaves ten digits; changing the phone clears the code typed for the old number
        // and turns login off.
        phone.setText("1370000000");
        assertEquals("", code.getText().toString());
        assertFalse(logIn.isEnabled());
        // Tapped all the same (the button is off), the login asks for a phone and a code first.
        logIn.performClick();
        assertEquals("Enter a valid phone number and get a code first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedCodeRequestAndLoginsGiveTheirHints() throws Exception {
        // For this number the code request fails and the app shows a toast.
        phone.setText("13800000000");
        tap(getCode);
        AppTestSupport.waitUntil(() -> "Could not send the code".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown starts at 59 even after a failure, and login stays off.
        assertEquals("59", getCode.getText().toString());
        assertFalse(logIn.isEnabled());
        // A failed request counts down as well before the button comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));

        // Get-code is on again only after those 65 seconds, so a second, valid request can go out.
        requestCode();
        // The code field is still empty, so login gives a hint and sends nothing.
        tap(logIn);
        assertEquals("Enter the code", ShadowToast.getTextOfLatestToast());

        // Picks a code that cannot be the one sent: 0000, or 1111 when the sent text contains
        // 0000.
        code.setText(AppTestSupport.server().getLastSms(AppTestSupport.PHONE).contains("0000") ? "1111" : "0000");
        // Runs a second of main-looper time after the edit, so any work the edit posted is done
        // before login is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(logIn);
        AppTestSupport.waitUntil(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the user on the login screen and logged out.
        assertFalse(login.isFinishing());
        assertFalse(AppHolder.getAppInfo().getUserSession().isLoggedIn());
    }

    @Test
    public void backSendsTheTaskToTheBackground() {
        // Back takes both a down and an up event; the activity then moves the task to the back and
        // does not finish.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(login).isTaskMovedToBack());
        assertFalse(login.isFinishing());
    }
}
