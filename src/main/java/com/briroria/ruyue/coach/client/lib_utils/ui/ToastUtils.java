/*
 * Enum singleton that keeps one context for toasts; init must run before the first toast, because
 * both toast methods read mContext.
 */
package com.briroria.ruyue.coach.client.lib_utils.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short toasts with the application context given to init; shown on the main thread. */
public enum ToastUtils {
    INSTANCE;

    private Context mContext;

    public void init(Context context) {
        // Prefers the application context, so the singleton does not keep an activity alive past
        // its lifetime.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void toast(int resId) {
        toast(INSTANCE.mContext.getString(resId));
    }

    public static void toast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(INSTANCE.mContext, text, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread, the text is posted to the main looper, where the repeated call
            // takes the direct branch.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast(text);
                }
            });
        }
    }
}
