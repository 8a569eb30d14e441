/*
 * Turns each MSG_GET_STATIONS message on StationPresenter's handler into a station list request;
 * StationsCallback reaches the presenter through this object's presenter field.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import android.os.Handler;
import android.os.Message;

import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.GetStationsProtocol;

class StationHandlerCallback implements Handler.Callback {
    final StationPresenter presenter;

    StationHandlerCallback(StationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            /* 请求站点信息 */
            case StationPresenter.MSG_GET_STATIONS:
                new GetStationsProtocol().request(new StationsCallback(this));
                break;

            default:
                break;

        }
        // Returning true marks every message as handled, so Handler's own handleMessage never
        // runs.
        return true;
    }
}
