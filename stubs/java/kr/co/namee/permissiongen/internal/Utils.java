// Stand-in for kr.co.namee.permissiongen.internal.Utils (PermissionGen), which no registry
// serves: the platform check the app calls.
package kr.co.namee.permissiongen.internal;

import android.os.Build;

public final class Utils {

    private Utils() {
    }

    /** Runtime permissions exist from API 23 (Marshmallow) on. */
    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
