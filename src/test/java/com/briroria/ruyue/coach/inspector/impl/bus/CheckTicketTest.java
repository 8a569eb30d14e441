/*
 * Runs the ticket-checking screens end to end under Robolectric against a stub API server that
 * each test starts for itself. The ticket list of a signed-in schedule opens the scan screen, and
 * the scan screen opens the keypad. Setup registers a back camera, and every screen a test opens
 * goes into screens so that teardown can destroy them newest first and point the app back at the
 * shared server. Sign-in, list opening, text reading and dialog lookup come from FastCheckTest.
 * The local helpers press keypad digits, read the five number cells, hand the scanner's
 * SurfaceView a usable surface and paint a QR code into an NV21 preview frame.
 */
package com.briroria.ruyue.coach.inspector.impl.bus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briroria.ruyue.coach.inspector.AppTestSupport;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.sound.SoundPlayer;
import com.briroria.ruyue.coach.inspector.impl.bus.feedback.CheckFeedback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;
import stubs.apiserver.ApiServer;

import static com.briroria.ruyue.coach.inspector.AppTestSupport.visibleTexts;
import static com.briroria.ruyue.coach.inspector.AppTestSupport.waitUntil;
import static com.briroria.ruyue.coach.inspector.impl.bus.FastCheckTest.dialog;
import static com.briroria.ruyue.coach.inspector.impl.bus.FastCheckTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checking by number: the scan screen opened from the ticket list, the keypad opened
 * from the scan screen, and the feedback of both.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckTicketTest {

    /**
     * Maps each digit to its button by index, so press(keypad, 3) clicks DIGITS[3]. Index 0 holds
     * no button id, and the tests only press 1 to 9.
     */
    private static final int[] DIGITS = {0, R.id.ry_bus_btn_num_1, R.id.ry_bus_btn_num_2, R.id.ry_bus_btn_num_3,
            R.id.ry_bus_btn_num_4, R.id.ry_bus_btn_num_5, R.id.ry_bus_btn_num_6, R.id.ry_bus_btn_num_7,
            R.id.ry_bus_btn_num_8, R.id.ry_bus_btn_num_9};

    /**
     * Started fresh in setup and stopped by closeAll, so check-ins made by one test never reach
     * the next.
     */
    private ApiServer server;
    /**
     * Every controller opened, in order: list, then scan, then keypad. closeAll reverses this list
     * before destroying, so the keypad goes first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void ownServerAndBackCamera() throws Exception {
        server = FastCheckTest.startOwnServer();
        // Camera 0 is registered as back-facing so the scanner view finds a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void closeScreens() throws Exception {
        FastCheckTest.closeAll(screens, server);
    }

    @Test
    public void keypadBuildsFiveDigitsChecksInAndShowsTheResult() throws Exception {
        Activity keypad = keypad();
        // Four digits fill four of the five cells, and nothing is sent while a cell is still
        // empty.
        press(keypad, 1, 2, 3, 4);
        assertEquals(Arrays.asList("1", "2", "3", "4", ""), cells(keypad));
        // Reset empties every cell, so the next number starts again from the first cell.
        keypad.findViewById(R.id.ry_main_btn_reset_opt).performClick();
        assertEquals(Arrays.asList("", "", "", "", ""), cells(keypad));

        // The fifth digit sends the number 12341 and clears the cells at once, before any reply
        // arrives, so the assertion right after sees five empty cells.
        press(keypad, 1, 2, 3, 4, 1);
        assertEquals(Arrays.asList("", "", "", "", ""), cells(keypad));
        // The check-in reply comes back asynchronously, so the test waits for the name field
        // instead of reading it straight away.
        waitUntil(() -> text(keypad, R.id.ry_bus_tv_check_name).startsWith("Wang Fang"));
        assertEquals("ID card 310104199207081237", text(keypad, R.id.ry_bus_tv_check_id_num));
        assertEquals(Arrays.asList("Ticket checked"), visibleTexts(ShadowToast.getLatestToast().getView()));

        // Sending the same number a second time makes the server refuse it. The fail dialog shows
        // the refusal together with the boarding stop, the destination and the schedule of the
        // ticket.
        press(keypad, 1, 2, 3, 4, 1);
        Dialog fail = failDialog();
        assertTrue(failText(fail, R.id.ry_bus_tv_fail_msg).startsWith("This ticket was already checked in"));
        assertEquals("Central Station", failText(fail, R.id.ry_bus_tv_fail_get_on));
        assertEquals("Airport", failText(fail, R.id.ry_bus_tv_fail_get_off));
        assertEquals("2024-06-01 departs 07:30", failText(fail, R.id.ry_bus_tv_fail_schedule_info));
        // The back button only dismisses the dialog, and the keypad stays open for the next
        // number.
        fail.findViewById(R.id.ry_bus_btn_back_opt).performClick();
        assertFalse(fail.isShowing());
    }

    @Test
    public void refusalsShowWhatTheServerSentOrFallBack() throws Exception {
        Activity keypad = keypad();
        // For an unknown number the server's message is shown as sent, and each field the reply
        // leaves out reads "Unknown".
        press(keypad, 9, 9, 9, 9, 9);
        Dialog fail = failDialog();
        assertEquals("Ticket 99999 was not found.", failText(fail, R.id.ry_bus_tv_fail_msg));
        assertEquals("Unknown", failText(fail, R.id.ry_bus_tv_fail_get_on));
        assertEquals("Unknown", failText(fail, R.id.ry_bus_tv_fail_schedule_info));
        fail.findViewById(R.id.ry_bus_btn_back_opt).performClick();

        // With the server stopped the request fails, and the dialog shows the app's own no-network
        // string instead of a server message.
        server.stop();
        press(keypad, 1, 1, 1, 1, 1);
        fail = failDialog();
        assertEquals(keypad.getString(R.string.ry_bus_check_ticket_fail_no_net_hint),
                failText(fail, R.id.ry_bus_tv_fail_msg));
        assertEquals("Unknown", failText(fail, R.id.ry_bus_tv_fail_get_off));

        // Closed with the message up, the screen takes its dialog with it.
        ActivityController<?> closed = screens.remove(screens.size() - 1);
        // The keypad's controller was taken out of screens first, so closeAll does not destroy it
        // a second time.
        keypad.finish();
        closed.pause().stop().destroy();
        assertFalse(fail.isShowing());
    }

    @Test
    public void scanDecodesACameraFrameChecksInAndResumesTwoSecondsLater() throws Exception {
        Activity scan = scan();
        // The scanner is the first child of the content frame.
        View scanner = ((ViewGroup) scan.findViewById(R.id.ry_bus_video_content_frame)).getChildAt(0);
        // The camera wrapper is set some time after the screen starts, so the test waits for the
        // field before reading the camera from it.
        waitUntil(() -> ReflectionHelpers.getField(scanner, "mCameraWrapper") != null);
        Camera camera = ((CameraWrapper) ReflectionHelpers.getField(scanner, "mCameraWrapper")).mCamera;
        // The scanner starts its preview only after its surface exists, which is why the assertion
        // on previewing comes after this call.
        showSurface(scanner);
        assertTrue(shadowOf(camera).isPreviewing());

        // The time of the frame is noted so that the two-second pause can be measured from it and
        // not from the end of the wait that follows.
        long scanned = SystemClock.uptimeMillis();
        // Sends a preview frame whose viewfinder area holds a QR code for 12342.
        shadowOf(camera).invokePreviewCallback(frameWithQrCode(camera, (BarcodeScannerView) scanner, "12342"));
        waitUntil(() -> text(scan, R.id.ry_bus_tv_check_name).startsWith("Lin Hui"));
        assertEquals("Passport E12345678", text(scan, R.id.ry_bus_tv_check_id_num));
        // After a successful decode the preview stays stopped while the result is shown.
        assertFalse(shadowOf(camera).isPreviewing());
        // the clock moves on with the frames drawn while waiting, so the 2 s count from the frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(scanned + 1990 - SystemClock.uptimeMillis()));
        assertFalse(shadowOf(camera).isPreviewing());
        // One more second moves the clock past the two-second mark, and the preview starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(camera).isPreviewing());
        // frames come in the preview size set on resuming
        shadowOf(camera).invokePreviewCallback(frameWithQrCode(camera, (BarcodeScannerView) scanner, "12342"));
        // The same code decoded again is refused, because the ticket was checked a moment ago.
        assertTrue(failText(failDialog(), R.id.ry_bus_tv_fail_msg).startsWith("This ticket was already checked in"));

        // The jump button starts the keypad screen, CheckTicketActivity.
        scan.findViewById(R.id.ry_bus_btn_jump_opt).performClick();
        assertEquals(CheckTicketActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // Pausing and stopping the scan screen releases its camera.
        screens.get(screens.size() - 1).pause().stop();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void feedbackSoundsAndVibratesWhileTheSpeakerStaysNull() throws Exception {
        Activity keypad = keypad();
        // The SoundPool inside the SoundPlayer singleton is read by reflection. clearPlayed
        // forgets any sounds played before this test, so the checks below count only this test's
        // feedback.
        SoundPool sounds = ReflectionHelpers.getField(SoundPlayer.getInstance(keypad), "soundPool");
        shadowOf(sounds).clearPlayed();
        Vibrator vibrator = (Vibrator) keypad.getSystemService(Context.VIBRATOR_SERVICE);

        press(keypad, 1, 2, 3, 4, 2);
        waitUntil(() -> text(keypad, R.id.ry_bus_tv_check_name).startsWith("Lin Hui"));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.ry_bus_check_success_hint));
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.ry_bus_check_fail_hint));
        // A successful check vibrates for 600 ms and plays only the success sound.
        assertEquals(600, shadowOf(vibrator).getMilliseconds());
        // Sending the same number again is refused, and the fail sound plays.
        press(keypad, 1, 2, 3, 4, 2);
        failDialog();
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.ry_bus_check_fail_hint));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the 600 ms vibration is over
        assertFalse(shadowOf(vibrator).isVibrating());
        // screens[0] is the ticket list that opened the scan screen. Long-pressing its first
        // checked row and confirming makes the vibrator run again.
        Activity list = (Activity) screens.get(0).get();
        list.findViewById(R.id.ry_bus_tv_tab_check).performClick();
        FastCheckTest.item(list, 0).performLongClick();
        FastCheckTest.confirm();
        waitUntil(() -> shadowOf(vibrator).isVibrating());

        // After all this feedback, the mVoiceSpeaker field of CheckFeedback.INSTANCE is still
        // null.
        assertNull(ReflectionHelpers.getField(CheckFeedback.INSTANCE, "mVoiceSpeaker"));
    }

    /** The scan screen, opened from the ticket list of K1001 at S01. */
    private Activity scan() throws Exception {
        // Signs in on the test's own server with schedule K1001 at S01, not departed.
        FastCheckTest.signIn(server, "S01", "K1001", false);
        Activity list = FastCheckTest.open(screens, false);
        list.findViewById(R.id.ry_bus_iv_bus_scan).performClick();
        // Takes the activity that the scan click started and wraps it as a controller, so the test
        // can drive its lifecycle and teardown can destroy it.
        ActivityController<? extends Activity> scan = AppTestSupport.next(list);
        screens.add(scan);
        return scan.get();
    }

    /** The keypad, opened from the scan screen. */
    private Activity keypad() throws Exception {
        // The keypad can only be reached through the scan screen, so both screens end up in
        // screens.
        Activity scan = scan();
        scan.findViewById(R.id.ry_bus_btn_jump_opt).performClick();
        ActivityController<? extends Activity> keypad = AppTestSupport.next(scan);
        screens.add(keypad);
        return keypad.get();
    }

    private static void press(Activity keypad, int... digits) {
        for (int digit : digits) {
            // A digit outside 0 to 9 fails on the array bounds.
            keypad.findViewById(DIGITS[digit]).performClick();
        }
    }

    private static List<String> cells(Activity keypad) {
        // The grid's children are the five number cells, read left to right, and an empty cell
        // reads as "".
        ViewGroup grid = keypad.findViewById(R.id.ry_bus_ib_gpv_ticket_no);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return cells;
    }

    private static Dialog failDialog() {
        // Waits for the latest dialog to be showing and to hold the fail-message view. A loading
        // dialog or a confirmation dialog does not match.
        waitUntil(() -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.ry_bus_tv_fail_msg) != null);
        return dialog();
    }

    private static String failText(Dialog fail, int id) {
        return ((TextView) fail.findViewById(id)).getText().toString();
    }

    /** The window system gives the camera preview its surface, as it does on a device. */
    private static void showSurface(View scanner) {
        // The SurfaceView sits somewhere inside the scanner view, so it is found by searching the
        // view tree.
        SurfaceView preview = findSurface(scanner);
        ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(preview).getFakeSurfaceHolder();
        // The proxy answers getSurface with a Surface built on a SurfaceTexture and passes every
        // other call to Robolectric's fake holder.
        Surface surface = new Surface(new SurfaceTexture(false));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(fake, args));
        // Loops over a copy of the callbacks, so callbacks that add or remove callbacks during the
        // calls do not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(fake.getCallbacks())) {
            callback.surfaceCreated(holder);
            // Reports the view's own size as the surface size, as the window system would just
            // after creation.
            callback.surfaceChanged(holder, PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());
        }
    }

    /**
     * Depth-first search that returns the first SurfaceView in child order, or null when the tree
     * has none.
     */
    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A preview frame (NV21: the luminance plane first) with the QR code inside the viewfinder. */
    private static byte[] frameWithQrCode(Camera camera, BarcodeScannerView scanner, String text) throws Exception {
        // Frames must match the preview size the camera is currently set to, so the size is read
        // at call time.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The viewfinder rectangle in preview coordinates, which is the only area the scanner
        // decodes.
        Rect finder = scanner.getFramingRectInPreview(size.width, size.height);
        // The code is 10 pixels smaller than the short side of the finder so it fits inside it.
        // For example, a 400 by 300 finder gives a side of 290.
        int side = Math.min(finder.width(), finder.height()) - 10;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full luminance plane and then chroma at half its size. For example, 640 by
        // 480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Starts every luminance byte at white.
        Arrays.fill(frame, (byte) 0xff);
        // Chroma 0x80 is the neutral value, so the frame carries no colour.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        // Centres the code in the finder by taking half the side off its centre.
        int left = finder.centerX() - side / 2;
        int top = finder.centerY() - side / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Each dark module sets one luminance byte to 0, at row top + y and column
                    // left + x of the plane.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
