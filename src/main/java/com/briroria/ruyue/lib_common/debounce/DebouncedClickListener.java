package com.briroria.ruyue.lib_common.debounce;

import android.view.View;

/**
 * Represents an OnClickListener which disregards subsequent clicks within 1000 msec.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    boolean pending = false;

    @Override public void onClick(View v) {
        if (!pending) {
            pending = true;
            // The reset is posted before onSafeClick runs, so clicks stay blocked for 1000 ms even
            // if the handler throws.
            v.postDelayed(new ClickResetTask(this), 1000);
            onSafeClick(v);
        }
    }

    // Clicks will not be processed while you handle this notification.
    public abstract void onSafeClick(View v);
}
