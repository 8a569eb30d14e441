/*
 * Shared helpers for the Robolectric app tests. server() starts one ApiServer per JVM and
 * publishes its URL in the ry.api.base.url system property; tests that point it elsewhere restore
 * it from getBaseUrl. Requests and activity starts finish asynchronously, so waitUntil idles the
 * main looper in a loop until a condition holds. launch, next and stationScreen chain activities
 * as Android would. storeLogin obtains a real sign-in from the server and stores it in preferences
 * before the app reads it.
 */
package com.briroria.ruyue.coach.inspector;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briroria.ruyue.coach.client.lib_utils.io.SerializeUtils;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.LoginInfo;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.GetTokenRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.SendSmsRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetTokenResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.SendSmsResponse;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.BaseJsonCallback;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.GetTokenProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.SendSmsProtocol;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.apiserver.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: one API server stand-in per test JVM, the app pointed at it, and the main looper
 * run while a request is in flight.
 */
public final class AppTestSupport {

    /** The inspector's phone in the server's data file. */
    public static final String PHONE = "13700000001";

    /**
     * Static so one server outlives single tests; only server(), which is synchronized, assigns
     * it.
     */
    private static ApiServer server;

    private AppTestSupport() {
    }

    public static synchronized ApiServer server() throws Exception {
        if (server == null) {
            // Port 0 lets the OS pick a free port, and getBaseUrl carries the port it chose.
            server = ApiServer.start(0, Paths.get(ApiServer.DEFAULT_DATA_FILE));
            // Set only on first start; a later call returns the running server without touching
            // the property.
            System.setProperty("ry.api.base.url", server.getBaseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // A wall-clock deadline, not Robolectric's clock, which tests advance themselves. A
        // condition that advances 500 ms per poll still gets 10 real seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            // Runs the tasks already posted to the main looper, so callbacks that other threads
            // posted there get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to make progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the activity the package manager names as the launcher, as Android would. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        // The intent comes from the manifest's launcher entry, so the test follows whatever
        // activity the manifest marks as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(intent);
        // setup() takes the new activity through create, start, postCreate and resume.
        return Robolectric.buildActivity(activityClass(intent), intent).setup();
    }

    /** Waits for the activity to start another one, then creates that one from its intent. */
    public static ActivityController<? extends Activity> next(Activity from) throws Exception {
        // The queue is only peeked while waiting; getNextStartedActivity then takes the intent off
        // it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(intent), intent).setup();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Uses the intent's explicit component. An intent without a component would throw
        // NullPointerException here.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Answers the splash screen's permission request with all granted, as the user would, and
     * drops the permission dialog Robolectric records as a started activity.
     */
    public static void grantPermissions(Activity splash) {
        // Takes the permission dialog off the started-activity queue, so next(splash) later gets
        // the activity the splash itself starts.
        shadowOf(splash).getNextStartedActivity();
        String[] permissions = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        splash.onRequestPermissionsResult(9999, permissions, new int[permissions.length]);
    }

    /**
     * Leaves in the preferences the login an earlier sign-in stored: an SMS id and code from the
     * server and the token they got. Call it before the app first reads its login.
     */
    public static LoginInfo storeLogin() throws Exception {
        // Sends a real SMS request for PHONE to the ApiServer.
        SendSmsRequest sms = new SendSmsRequest();
        sms.setMobile(PHONE);
        AtomicReference<SendSmsResponse> sent = new AtomicReference<>();
        new SendSmsProtocol().request(sms, new BaseJsonCallback<BaseJsonResponse<SendSmsResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<SendSmsResponse> body) {
                sent.set(body.getData());
            }
        });
        // waitUntil idles the main looper while it waits, so a callback posted there can arrive.
        waitUntil(() -> sent.get() != null);
        // The code is the first four-digit run in the last SMS the server recorded for PHONE.
        // find()'s result is not checked, so with no match group() throws IllegalStateException.
        Matcher code = Pattern.compile("\\d{4}").matcher(server().getLastSms(PHONE));
        code.find();

        GetTokenRequest request = new GetTokenRequest();
        // The SMS id from the first reply and the code from the message are exchanged for a token.
        request.setSmsId(sent.get().getSmsId());
        request.setSmsCode(code.group());
        AtomicReference<GetTokenResponse> token = new AtomicReference<>();
        new GetTokenProtocol().request(request, new BaseJsonCallback<BaseJsonResponse<GetTokenResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<GetTokenResponse> body) {
                token.set(body.getData());
            }
        });
        waitUntil(() -> token.get() != null);

        // The stored LoginInfo keeps the SMS id and code next to the token.
        return storeLogin(new LoginInfo(request.getSmsId(), request.getSmsCode(), token.get()));
    }

    /** Leaves the given login in the preferences, where the app keeps its sign-in. */
    public static LoginInfo storeLogin(LoginInfo login) {
        // Stored serialized under the preference key the app reads, so the app finds it as an
        // earlier sign-in.
        AppHolder.getPreferences().put(R.string.ry_sp_user_login_info, SerializeUtils.serialize(login));
        return login;
    }

    /**
     * Launches the app with a login already stored (storeLogin), grants the splash its permissions
     * and returns the station screen it opens; both screens go into the list, to destroy after.
     */
    public static Activity stationScreen(List<ActivityController<? extends Activity>> screens) throws Exception {
        // Each controller goes into the list as soon as it exists, so the caller can destroy it
        // even if a later step fails.
        screens.add(launch());
        Activity splash = screens.get(screens.size() - 1).get();
        // Permissions are granted before waiting for the next activity, since the splash only
        // moves on after its permission result.
        grantPermissions(splash);
        screens.add(next(splash));
        return screens.get(screens.size() - 1).get();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree: neither it nor its children are collected,
        // whether it is INVISIBLE or GONE.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped. Subclasses such as Button also count as TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, so texts appear in child order under each parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Drags the list down and lets go, as a finger does. */
    public static void pullToRefresh(Activity activity) {
        // The container is cast to PtrFrameLayout below, so it must be one.
        View frame = activity.findViewById(R.id.ry_common_ll_prt_container);
        // All events share one timestamp; only the positions make up the gesture.
        long now = SystemClock.uptimeMillis();
        // Down at y=50, then 13 moves from 80 to 440 in 30 px steps, then up at 450: a 400 px drag
        // at x=100.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 450; y += 30) {
            frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 450, 0));
        // ultra-ptr's header scroll re-posts itself until its Scroller's time is up, so the clock
        // goes on frame by frame (idling alone would spin at one instant)
        in.srain.cube.views.ptr.PtrFrameLayout ptr = (in.srain.cube.views.ptr.PtrFrameLayout) frame;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 1000 frames of 16 ms, about 16 s of virtual time. The loop stops early once the
        // refresh has ended and nothing is left to run.
        for (int i = 0; i < 1000 && (ptr.isRefreshing() || !looper.isIdle()); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            if (!looper.isIdle()) {
                // One task per frame, so every re-posted scroll step sees a later time.
                looper.runOneTask();
            }
        }
        // Fails if the refresh has not completed within those frames.
        assertTrue(!ptr.isRefreshing());
    }
}
