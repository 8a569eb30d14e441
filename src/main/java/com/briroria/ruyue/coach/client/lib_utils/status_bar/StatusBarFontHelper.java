/*
 * Switches the status bar icon colour by setting or clearing one system UI flag on the activity's
 * decor view; below API 23 every call does nothing.
 */
package com.briroria.ruyue.coach.client.lib_utils.status_bar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/** Dark or light status bar icons, through the light status bar flag (API 23+). */
public class StatusBarFontHelper {

    /** dark = true gives dark icons on a light status bar. Does nothing where not effective. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (!isEffective(activity)) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags first and changes only the light status bar bit, so fullscreen
        // or navigation flags already set stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static boolean isEffective(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
