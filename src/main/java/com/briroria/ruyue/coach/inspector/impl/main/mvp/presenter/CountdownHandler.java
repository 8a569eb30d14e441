/*
 * Drives the login countdown: each MSG_COUNTDOWN message on LoginPresenter's handler makes the
 * presenter step its countdown once, and that step schedules the next message.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import android.os.Handler;
import android.os.Message;

class CountdownHandler implements Handler.Callback {
    final LoginPresenter presenter;

    CountdownHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LoginPresenter.MSG_COUNTDOWN:
                presenter.updateCountdown(true);
                break;


            default:
                break;

        }
        // Returning true marks every message as handled, so Handler's own handleMessage never
        // runs, whatever the what value.
        return true;
    }
}
