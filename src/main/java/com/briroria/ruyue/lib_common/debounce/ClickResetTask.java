/*
 * Posted after a handled click; clears the listener's pending flag so later clicks are accepted
 * again.
 */
package com.briroria.ruyue.lib_common.debounce;

class ClickResetTask implements Runnable {

    final DebouncedClickListener listener;

    ClickResetTask(DebouncedClickListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        listener.pending = false;
    }
}
