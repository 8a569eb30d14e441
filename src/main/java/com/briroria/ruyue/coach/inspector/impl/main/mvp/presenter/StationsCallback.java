/*
 * Handles the station list response. On success it shows the stations and cancels any queued
 * request. On error it runs the base handling, shows a loading hint and reposts the request 100 ms
 * later. Fetching therefore repeats until one request succeeds or the presenter's onDestroy
 * removes the message.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetStationsResponse;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.ErrorMsg;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.StationContract;

class StationsCallback extends BasePresenter<StationContract.StationView>.ProtocolCallback<BaseJsonResponse<GetStationsResponse>> {
    final StationHandlerCallback handler;

    StationsCallback(StationHandlerCallback handler) {
        // Binds this inner ProtocolCallback to the station presenter, reached through the handler
        // callback.
        handler.presenter.super();
        this.handler = handler;
    }

    @Override
    public void onSuccess(BaseJsonResponse<GetStationsResponse> response) {
        handler.presenter.showStations(response.getData());
        // Cancels any request still queued, for example one posted by handleIntent while this one
        // was in flight.
        handler.presenter.timerHandler.removeMessages(StationPresenter.MSG_GET_STATIONS);
    }

    @Override
    public void onError(ErrorMsg error) {
        super.onError(error);

        ToastUtils.toast(R.string.ry_loading_hint);
        handler.presenter.timerHandler.removeMessages(StationPresenter.MSG_GET_STATIONS);
        // Remove-then-post keeps a single queued retry; repeated failures loop every 100 ms.
        handler.presenter.timerHandler.sendEmptyMessageDelayed(StationPresenter.MSG_GET_STATIONS, 100);
    }

    @Override
    public boolean shouldShowLoading() {
        // Answers false to the base class's loading check for every station request, first or
        // retry.
        return false;
    }
}
